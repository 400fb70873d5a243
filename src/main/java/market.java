/*
 * Runs a buy-and-sell market screen. start first fetches six prices with getprices and the
 * player's record with connection.load. It then loops each frame, drawing the item list, cursor
 * and money, and reading MainCanvas.pressedKey to move the cursor or trade. On exit it writes the
 * changed money and item counts back with connection.save, then posts the adjusted prices with
 * sendprices, retrying each until it reports success. All drawing goes to the shared
 * MainCanvas.graphics and shows only after gameCanvas.repaint and serviceRepaints.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class market {

	/**
	 * Retries open until it returns nonzero, sends a GET, and returns the whole response body,
	 * which start splits into six price words.
	 */
	public static String getprices() throws Exception {
		HttpHelper http = new HttpHelper();
		String response = new String();

		// The empty loop body spins with no delay or limit, so this blocks for as long as open
		// keeps returning 0.
		while (http.open("http://market.example/economy.php3?action=recv&info=A") == 0) { }

		http.setRequestMethod("GET");
		http.setRequestProperty("User-agent", "Opera Mini 9.25");

		// The status code goes onto the shared off-screen graphics at x=2, y=320 and is not
		// repainted here.
		MainCanvas.graphics.drawString(String.valueOf(http.getResponseCode()), 2, 320, Graphics.TOP | Graphics.LEFT);
		response = http.readResponse();

		http.close();

		return response;
	};

	// Returns -1 when the server answered "OK", otherwise 0
	public static int sendprices(String info) throws Exception {
		HttpHelper http = new HttpHelper();
		
		// open is called on the same helper nine times in a row, each spin-retried until nonzero,
		// before the request is configured.
		for (int loop = 1; loop <= 9; loop++) {
			while (http.open("http://market.example/economy.php3?action=send&info=" + info) == 0) { }
		}

		http.setRequestMethod("GET");
		http.setRequestProperty("User-agent", "Opera Mini 9.25");

		MainCanvas.graphics.drawString(String.valueOf(http.getResponseCode()), 2, 320, Graphics.TOP | Graphics.LEFT);
		// compareTo equals 0 only for an exact match, so a body of "OK" followed by a newline
		// counts as failure.
		boolean result = (http.readResponse().compareTo("OK") == 0);

		http.close();
		return result ? -1 : 0;
	}

	public static void start() throws Exception {

		final int[] items = new int[6];
		final int[] cost = new int[6];
		HttpHelper http = new HttpHelper();
		String text2 = new String();
		String text3 = new String();
		// MainCanvas.counters[0] serves as the loop index, so this overwrites that shared value.
		int[] counters = MainCanvas.counters;
		String[] strings = new String[7];
		counters[0] = 0;
		do {
			strings[counters[0]] = new String();
			counters[0] += 1;
		} while (!(counters[0] > 6));
		// The selected line is 1-based, from 1 to 7, where 7 is the finish line.
		int cursor2 = 0;
		// 0 = idle, 1 = moving down, 2 = moving up
		int cursor_v = 0;
		boolean goBack = false;
		int cursor3 = 0;
		// Pixel offset of the cursor image while a move animation is running; it is reset to 0
		// when the step completes.
		int cursorShift = 0;
		int inScrollPos = 0;
		int outScrollPos = 0;
		int marqueeTimer = 0;
		int lastKey = 0;
		int action = 0;
		Image cursorImage = Image.createImage(1, 1);

		Image cityBackground = Image.createImage("/city.png");

		Lib_cherryfont.font(0);
		MainCanvas.graphics.drawImage(cityBackground, 0, 0, Graphics.TOP | Graphics.LEFT);
		Lib_cherryfont
				.drawstring(
						"Загрузка...",
						F.tI(F
								.fI((MainCanvas.scr.getWidth() - Lib_cherryfont
										.textwidth("Загрузка...")) / 2)),
						140);
		MainCanvas.gameCanvas.repaint();
		MainCanvas.gameCanvas.serviceRepaints();

		{
			text2 = getprices();
		}
		text3 = new String(text2);
		// Words 1 to 6 of the server reply are the prices; in the save record, word 4 is money and
		// words 5 to 10 are the six counts.
		cost[1 - 1] = S.parseInt(cherrytext.getword(text3, 1));
		cost[2 - 1] = S.parseInt(cherrytext.getword(text3, 2));
		cost[3 - 1] = S.parseInt(cherrytext.getword(text3, 3));
		cost[4 - 1] = S.parseInt(cherrytext.getword(text3, 4));
		cost[5 - 1] = S.parseInt(cherrytext.getword(text3, 5));
		cost[6 - 1] = S.parseInt(cherrytext.getword(text3, 6));

		{
			text2 = connection.load();
		}
		String saveData = new String(text2);
		int money = S.parseInt(cherrytext.getword(saveData, 4));
		items[1 - 1] = S.parseInt(cherrytext.getword(saveData, 5));
		items[2 - 1] = S.parseInt(cherrytext.getword(saveData, 6));
		items[3 - 1] = S.parseInt(cherrytext.getword(saveData, 7));
		items[4 - 1] = S.parseInt(cherrytext.getword(saveData, 8));
		items[5 - 1] = S.parseInt(cherrytext.getword(saveData, 9));
		items[6 - 1] = S.parseInt(cherrytext.getword(saveData, 10));
		cursorImage = Image.createImage("/8.png");

		strings[7 - 1] = "   Готово";
		int lineCount = 7;
		cursor2 = +1;
		/* Ожидание отпускания клавиши */do {
			lastKey = MainCanvas.pressedKey;
		} while (!(!(lastKey != 0)));

		do {
			// Labels are rebuilt every frame from the current counts; at 99 the line reads "Нет
			// места", and the buy check below also stops at 99.
			if (items[1 - 1] < 99) {
				strings[1 - 1] = "< Лечение " + items[1 - 1] + " >";
			} else {
				strings[1 - 1] = "Нет места";
			}
			if (items[2 - 1] < 99) {
				strings[2 - 1] = "< Защита головы " + items[2 - 1] + " >";
			} else {
				strings[2 - 1] = "Нет места";
			}

			if (items[3 - 1] < 99) {
				strings[3 - 1] = "< Куб душ " + items[3 - 1] + " >";
			} else {
				strings[3 - 1] = "Нет места";
			}

			if (items[4 - 1] < 99) {
				strings[4 - 1] = "< Сфера душ " + items[4 - 1] + " >";
			} else {
				strings[4 - 1] = "Нет места";
			}
			if (items[5 - 1] < 99) {
				strings[5 - 1] = "< Броня " + items[5 - 1] + " >";
			} else {
				strings[5 - 1] = "Нет места";
			}

			if (items[6 - 1] < 99) {
				strings[6 - 1] = "< Берсерк " + items[6 - 1] + " >";
			} else {
				strings[6 - 1] = "Нет места";
			}

			MainCanvas.graphics.drawImage(cityBackground, 0, 0,
					Graphics.TOP | Graphics.LEFT);
			Lib_cherryfont.font(0);
			// The price is shown only for item lines; (char) 36 appends '$'.
			if (!!(cursor2 < 7)) {
				text3 = "Цена " + cost[cursor2 - 1];
				text3 += (char) 36;
				Lib_cherryfont.drawstring(text3, 20, 160);
			}
			text3 = "У вас " + money;
			text3 += (char) 36;
			Lib_cherryfont.drawstring(text3, 20, 200);
			// The still cursor is drawn only when idle; while moving, the branches below draw it
			// at the shifted position.
			if (!(cursor_v != 0)) {
				MainCanvas.graphics.drawImage(cursorImage, 8,
						cursor2 * 15 - inScrollPos + 33,
						Graphics.TOP | Graphics.LEFT);
			}
			// Plain step unless the cursor wraps around the list ends
			if (((cursor2 != 1) | (cursor_v != 2)) & ((cursor2 != lineCount) | (cursor_v != +1))) {
				if (!(cursor_v != +1)) {
					MainCanvas.graphics.drawImage(cursorImage, 8,
							cursor2 * 15 - inScrollPos + 33 + cursorShift,
							Graphics.TOP | Graphics.LEFT);
					cursorShift += 5;
					if (!(cursorShift < 15)) {
						cursor2 += 1;
						cursor_v = 0;
						cursorShift = 0;
					}
				}
				if (!(cursor_v != 2)) {
					MainCanvas.graphics.drawImage(cursorImage, 8,
							cursor2 * 15 - inScrollPos + 33 + cursorShift,
							Graphics.TOP | Graphics.LEFT);
					cursorShift -= 5;
					if (!(cursorShift > -15)) {
						cursor2 -= +1;
						cursor_v = 0;
						cursorShift = 0;
					}
				}
			} else {
				if (!(cursor_v != +1)) {
					MainCanvas.graphics.drawImage(cursorImage, 8,
							cursor2 * 15 - inScrollPos + 33 + cursorShift,
							Graphics.TOP | Graphics.LEFT);
					cursorShift -= lineCount * 3;
					if (!(cursorShift > -lineCount * 12)) {
						cursor2 += 1;
						cursor_v = 0;
						cursorShift = 0;
					}
				}
				if (!(cursor_v != 2)) {
					MainCanvas.graphics.drawImage(cursorImage, 8,
							cursor2 * 15 - inScrollPos + 33 + cursorShift,
							Graphics.TOP | Graphics.LEFT);
					cursorShift += lineCount * 3;
					if (!(cursorShift < lineCount * 12)) {
						cursor2 -= +1;
						cursor_v = 0;
						cursorShift = 0;
					}
				}
			}

			if (!!(cursor2 < +1)) {
				cursor2 = lineCount;
			}
			if (!!(cursor2 > lineCount)) {
				cursor2 = +1;
			}

			// Each row's y is line*15 - inScrollPos + 33; a row is drawn only while that y lies
			// strictly between 20 and height-40.
			for (cursor3 = +1; cursor3 <= lineCount; cursor3 += +1) {
				// Only the selected line, and only when it is wider than the screen minus 10,
				// scrolls sideways as a marquee.
				if ((Lib_cherryfont.textwidth(strings[cursor3 - 1]) + 10 > MainCanvas.scr
						.getWidth()) & (cursor3 == cursor2)) {
					if ((cursor3 * 15 - inScrollPos + 33 > 20) & (cursor3 * 15 - inScrollPos + 33 < MainCanvas.scr
							.getHeight() - 40)) {
						Lib_cherryfont.drawstring(strings[cursor3 - 1], (30
								- outScrollPos), cursor3 * 15 - inScrollPos
								+ 33);
					}
					// Trace: the timer counts 0, 1, 2, then the text shifts 1 px per frame while
					// it stays at 2. Once the text end plus 40 fits, the timer climbs to 250.
					// There the scroll resets, and the next frame sets the timer back to 0 to
					// start the cycle again.
					if ((Lib_cherryfont.textwidth(strings[cursor3 - 1]) + 40 > MainCanvas.scr
							.getWidth()
							+ outScrollPos) & (marqueeTimer == 2)) {
						outScrollPos += 1;
					}
					if ((Lib_cherryfont.textwidth(strings[cursor3 - 1]) + 40 > MainCanvas.scr
							.getWidth()
							+ outScrollPos) & (marqueeTimer < 2)) {
						marqueeTimer += 1;
					}
					if ((Lib_cherryfont.textwidth(strings[cursor3 - 1]) + 40 > MainCanvas.scr
							.getWidth()
							+ outScrollPos) & (marqueeTimer > 2)) {
						marqueeTimer = 0;
					}
					if ((Lib_cherryfont.textwidth(strings[cursor3 - 1]) + 40 <= MainCanvas.scr
							.getWidth()
							+ outScrollPos) & (marqueeTimer < 250)) {
						marqueeTimer += 1;
					}
					if (!(marqueeTimer != 250)) {
						outScrollPos = 0;
					}
				} else {
					{
						if (((!(cursor3 * 15 - inScrollPos + 33 <= 20)) & (!(cursor3
								* 15 - inScrollPos + 33 >= MainCanvas.scr
								.getHeight() - 40)))) {
							Lib_cherryfont.drawstring(strings[cursor3 - 1], 30,
									cursor3 * 15 - inScrollPos + 33);
						}
					}
				}
			}
			// After a frame that read a key action, this pause slows repeated moves and trades.
			if (action != 0) {
				Thread.sleep(150);
			}
			Lib_cherryfont
					.drawstring(
							"Рынок",
							F.tI(F
									.fI((MainCanvas.scr.getWidth() - Lib_cherryfont
											.textwidth("Рынок")) / 2)),
							0);
			Lib_cherryfont.drawstring(" Выбор", 0,
					MainCanvas.scr.getHeight() - 20);
			Lib_cherryfont
					.drawstring(
							"Готово",
							MainCanvas.scr.getWidth()
									- Lib_cherryfont.textwidth("Готово "),
							MainCanvas.scr.getHeight() - 20);
			Thread.sleep(1);
			MainCanvas.gameCanvas.repaint();
			MainCanvas.gameCanvas.serviceRepaints();

			// Keys are read only when the cursor is idle; during an animation they are cleared, so
			// no trade fires mid-move.
			if (!!(cursor_v == 0)) {
				lastKey = MainCanvas.pressedKey;
				if (!!(lastKey == -7)) {
					goBack = true;
				}
				action = 0;
				if (!!(lastKey != 0)) {
					action = MainCanvas.gameCanvas.getGameAction(lastKey);
				}
				if (!!(action == Canvas.DOWN)) {
					cursor_v = +1;
				}
				if (!!(action == Canvas.UP)) {
					cursor_v = 2;
				}
			} else {
				lastKey = 0;
				action = 0;
			}
			if ((((!(action != Canvas.FIRE)) | (!(lastKey != -6))) & (!(cursor2 != 7)))) {
				goBack = true;
			}

			if (!!(cursor2 < 7)) {
				// Selling: a fee of 12 is kept and the price drops by 11
				if ((action == Canvas.LEFT) & (items[cursor2 - 1] > 0)) {
					items[cursor2 - 1] = items[cursor2 - 1] - 1;
					money = money + cost[cursor2 - 1] - 12;
					cost[cursor2 - 1] = F.tI(F.fI(cost[cursor2 - 1] - 11));
					Thread.sleep(200);
				}
				// Buying: the price rises by 9
				if ((action == Canvas.RIGHT) & (money >= cost[cursor2 - 1]) & (items[cursor2 - 1] < 99)) {
					items[cursor2 - 1] = items[cursor2 - 1] + 1;
					money -= cost[cursor2 - 1];
					cost[cursor2 - 1] = F.tI(F.fI(cost[cursor2 - 1] + 9));
					Thread.sleep(200);
				}
				if ((cursor2 < 4)) {
					if (((cost[cursor2 - 1] < 250))) {
						cost[cursor2 - 1] = 250;
					}
					if (((cost[cursor2 - 1] > 2500))) {
						cost[cursor2 - 1] = 2500;
					}
				} else {
					if (((cost[cursor2 - 1] < 500))) {
						cost[cursor2 - 1] = 500;
					}
					if (((cost[cursor2 - 1] > 5000))) {
						cost[cursor2 - 1] = 5000;
					}
				}
				lastKey = 0;
			}

			// (height - 90) / 15 rows fit. Past that, the list scrolls so the cursor stays on the
			// last visible row. With a height of 160, 4 rows fit, and cursor2 = 6 gives
			// inScrollPos 20, drawing the row at y = 103.
			if (!(cursor2 - F.tI(F
					.fI((MainCanvas.scr.getHeight() - 50 - 40) / 15)) > 0)) {
				inScrollPos = 0;
			} else {
				inScrollPos = cursor2 * 15 - MainCanvas.scr.getHeight()
						+ 90;
			}
		} while (!goBack);

		/* Ожидание отпускания клавиши */do {
			lastKey = MainCanvas.pressedKey;
		} while (!(!(lastKey != 0)));
		int saved = 0;
		do {
			// Words 1 to 3 are copied unchanged, followed by money and the six counts. Words 11
			// and 12 are passed through S.parseInt, and the record ends with "+e".
			text2 = cherrytext.getword(saveData, 1);
			text2 += '+';
			text2 += cherrytext.getword(saveData, 2);
			text2 += '+';
			text2 += cherrytext.getword(saveData, 3);
			text2 += "+" + money;
			text2 += "+" + items[1 - 1];
			text2 += "+" + items[2 - 1];
			text2 += "+" + items[3 - 1];
			text2 += "+" + items[4 - 1];
			text2 += "+" + items[5 - 1];
			text2 += "+" + items[6 - 1];
			text2 += '+';
			text2 += S.parseInt(cherrytext.getword(saveData, 11));
			text2 += '+';
			text2 += S.parseInt(cherrytext.getword(saveData, 12));
			text2 += "+e";

			{
				// The record is rebuilt and saved again until save returns nonzero.
				saved = connection.save(text2);
			}
		} while (saved == 0);
		int sent = 0;
		do {
			// The six prices are joined with '+' and followed by "+7+8+9+". The list is resent
			// until sendprices returns -1, meaning the server replied "OK".
			text2 = "";
			text2 += cost[1 - 1];
			text2 += '+';
			text2 += cost[2 - 1];
			text2 += '+';
			text2 += cost[3 - 1];
			text2 += '+';
			text2 += cost[4 - 1];
			text2 += '+';
			text2 += cost[5 - 1];
			text2 += '+';
			text2 += cost[6 - 1];
			text2 += "+7+8+9+";

			{
				sent = sendprices(text2);
			}
		} while (sent == 0);

	}
}
