import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Image;

/**
 * The standard battle: the player against one (fight), two (dight) or three (tight) enemies.
 * Now and then a digit 2, 5 or 8 appears; pressing it hits the first enemy still standing. Items
 * work on keys 1/3, 4/6 and 7/9 as in intro.fight, and each enemy strikes back once a round.
 * enemy is a monster's name (its figures copy the player's) or a player's line "name class level
 * exp money items... e". Returns "class+rank+exp+money+7 items+result+e", result 1 victory, 2 defeat.
 */
public class battle
{
	public static String fight(String login, String enemy, String record, int tipe, int flag) throws Exception
	{
		return go(login, enemy, record, 1);
	}

	public static String dight(String login, String enemy, String record, int tipe, int flag) throws Exception
	{
		return go(login, enemy, record, 2);
	}

	public static String tight(String login, String enemy, String record, int tipe, int flag) throws Exception
	{
		return go(login, enemy, record, 3);
	}

	private static String go(String login, String enemy, String data, int n) throws Exception
	{
		int items[] = new int[7];
		int enemyHealth[] = new int[n];
		// stats: health, attack, defence of the player, then of each enemy
		int stats[] = new int[6];
		String line = data;
		String name = enemy;
		int wordShift = 0;
		Lib_cherryfont.font(0);
		M.G.drawImage(Image.createImage("/city.png"), 0, 0, 20);
		Lib_cherryfont.drawstring("Загрузка...", F.tI(F.fI((M.I.getWidth() - Lib_cherryfont.textwidth("Загрузка...")) / 2)), 140);
		M.T.repaint();
		M.T.serviceRepaints();
		Image background = Image.createImage("/zomfight.png");
		Image stand = Image.createImage("/zom1.png");
		Image strike = Image.createImage("/zom1a.png");
		Image dead = Image.createImage("/zom4c.png");
		Image redFlash = Image.createImage("/red.png");
		Image panel = Image.createImage("/panel.png");
		Image rightPanel = Image.createImage("/gl.png");
		Image bar1 = Image.createImage("/bar1.png");
		Image bar2 = Image.createImage("/bar2.png");
		for(int k = 1; k <= 7; k++)
			items[k - 1] = S.parseInt(cherrytext.getword(data, k + 4));
		// As intro.fight: level (word 2) plus the 7th item, then the class bonus of word 1. The
		// second pass reads the enemy's line, whose words are shifted by the name, or for a
		// monster the player's record again.
		for(int s = 0; s <= 3; s += 3)
		{
			int lv = S.parseInt(cherrytext.getword(line, 2 + wordShift)) + S.parseInt(cherrytext.getword(line, 11 + wordShift));
			int c = S.parseInt(cherrytext.getword(line, 1 + wordShift));
			stats[s] = 1000 * lv + (c == 1 | c == 6 ? 600 : 0);
			stats[s + 1] = lv + (c == 3 | c == 4 ? 1 : 0);
			stats[s + 2] = lv + (c == 2 | c == 5 ? 1 : 0);
			if(enemy.indexOf(' ') >= 0)
			{
				line = enemy;
				wordShift = 1;
				name = cherrytext.getword(enemy, 1);
			}
		}
		// a monster's health is capped at 10000, as intro.fight's zombie
		if(wordShift == 0 && stats[3] > 10000)
			stats[3] = 10000;
		int hp = stats[0], attack = stats[1], defence = stats[2];
		int lv = S.parseInt(cherrytext.getword(data, 2));
		for(int i = 0; i < n; i++)
			enemyHealth[i] = stats[3];
		int result = 0, frame = 0, digit = 0, shown = 0, dx = 0, dy = 0, keyLatch = 0, target = 0, left = n * stats[3];
		while(result == 0)
		{
			while(FW.paused != 0)
				Thread.sleep(1L);
			M.G.drawImage(background, 0, 0, 20);
			for(int i = 0; i < n; i++)
			{
				int x = 92 - 40 * (n - 1) + 80 * i;
				// each enemy strikes on the last 4 frames of its 400-frame round, rounds 100 apart;
				// as intro.fight, no damage while defence exceeds the enemy's attack
				if(enemyHealth[i] <= 0)
					M.G.drawImage(dead, x, 140, 20);
				else if((frame + 100 * i) % 400 >= 396)
				{
					M.G.drawImage(strike, x, 140, 20);
					if(settings.getset("Vibra") == 1)
						Lib_vibra.vibrate(100);
					M.G.drawImage(redFlash, 0, 0, 20);
					hp = F.tI(F.fI(hp - 100 * (stats[4] / defence)));
				} else
					M.G.drawImage(stand, x, 140, 20);
			}
			// now and then a digit 2, 5 or 8 shows for 60 frames somewhere on the scene
			if(digit == 0 && (M.RNG.nextInt() & -1 >>> 1) % 10 == 0)
			{
				digit = Canvas.KEY_NUM2 + 3 * ((M.RNG.nextInt() & -1 >>> 1) % 3);
				shown = 60;
				dx = 20 + (M.RNG.nextInt() & -1 >>> 1) % 190;
				dy = 40 + (M.RNG.nextInt() & -1 >>> 1) % 90;
			}
			Lib_cherryfont.font(0);
			if(digit != 0)
			{
				Lib_cherryfont.drawstring(String.valueOf((char) digit), dx, dy);
				if(--shown == 0)
					digit = 0;
			}
			M.G.drawImage(bar1, -F.tI(F.fI(M.I.getWidth() * left / (hp + left))) - 240, 5, 20);
			M.G.drawImage(bar1, -F.tI(F.fI(M.I.getWidth() * left / (hp + left))), 5, 20);
			M.G.drawImage(bar2, -F.tI(F.fI(M.I.getWidth() * left / (hp + left))) + 240, 5, 20);
			M.G.drawImage(bar2, -F.tI(F.fI(M.I.getWidth() * left / (hp + left))) + 480, 5, 20);
			Lib_cherryfont.font(2);
			Lib_cherryfont.drawstring(login, 2, 5);
			Lib_cherryfont.drawstring(name, M.I.getWidth() - Lib_cherryfont.textwidth(name) - 2, 5);
			M.G.drawImage(panel, -34, M.I.getHeight() - 30, 20);
			M.G.drawImage(rightPanel, M.I.getWidth() - 34, M.I.getHeight() - 30, 20);
			Lib_cherryfont.font(0);
			Lib_cherryfont.drawstring(cherrytext.getword(data, 2), F.tI(F.fI((M.I.getWidth() - Lib_cherryfont.textwidth(cherrytext.getword(data, 2))) / 2)) - 93, M.I.getHeight() - 32);
			Lib_cherryfont.drawstring(cherrytext.getword(data, 4), F.tI(F.fI((M.I.getWidth() - Lib_cherryfont.textwidth(cherrytext.getword(data, 4))) / 2)) + 42, M.I.getHeight() - 32);
			Lib_cherryfont.font(2);
			for(int k = 0; k < 7; k++)
				Lib_cherryfont.drawstring(String.valueOf(items[k]), 67 + 21 * (k / 3), M.I.getHeight() - 31 + 9 * (k % 3));
			Thread.sleep(10L);
			M.T.repaint();
			M.T.serviceRepaints();
			int key = M.KP;
			// Item keys as intro.fight, once per press: items[k] on key 49 + 3*(k%3) + 2*(k/3), so
			// 1/3 health (+500/+1000, only that far below 1000 times word 2), 4/6 defence (+1/+2),
			// 7/9 attack (+1/+2).
			for(int k = 0; k < 6; k++)
				if(keyLatch == 0 && key == Canvas.KEY_NUM1 + 3 * (k % 3) + 2 * (k / 3) && items[k] > 0 && (k % 3 != 0 || hp < 1000 * lv - 500 * (k / 3 + 1)))
				{
					items[k]--;
					if(k % 3 == 0)
						hp += 500 * (k / 3 + 1);
					if(k % 3 == 1)
						defence += k / 3 + 1;
					if(k % 3 == 2)
						attack += k / 3 + 1;
					keyLatch = 1;
				}
			// the digit shown hits the first enemy standing as intro.fight's shot
			if(keyLatch == 0 && key != 0 && key == digit)
			{
				if(settings.getset("Vibra") == 1)
					Lib_vibra.vibrate(100);
				enemyHealth[target] = F.tI(F.fI(enemyHealth[target] - 400 * (2 * attack / stats[5])));
				digit = 0;
				keyLatch = 1;
			}
			if(key == 0)
				keyLatch = 0;
			frame++;
			left = 0;
			target = n;
			for(int i = n - 1; i >= 0; i--)
				if(enemyHealth[i] > 0)
				{
					left += enemyHealth[i];
					target = i;
				}
			if(left == 0)
				result = 1;
			if(hp <= 0)
				result = 2;
		}
		Lib_cherryfont.font(0);
		if(result == 1)
			Lib_cherryfont.drawstring("Победа", F.tI(F.fI((M.I.getWidth() - Lib_cherryfont.textwidth("Победа")) / 2)), 25);
		else
			Lib_cherryfont.drawstring("Поражение", F.tI(F.fI((M.I.getWidth() - Lib_cherryfont.textwidth("Поражение")) / 2)), 25);
		M.T.repaint();
		M.T.serviceRepaints();
		Thread.sleep(3000L);
		// As intro.fight: below level 16 the gain is half the player's health, else the enemies'
		// health left (0 or below); the rank follows experience plus gain / 10, and both
		// experience and money grow by |gain / 10|.
		String rank = cherrytext.getword(data, 2);
		int gain = 0;
		if(result == 1)
		{
			int limits[] = {1000, 3000, 7000, 15000, 30000, 60000, 100000, 150000, 220000, 300000, 400000, 500000, 700000, 1000000,
				1500000, 2500000, 5000000, 10000000, 17500000, 30000000, 50000000, 100000000, 175000000, 300000000};
			for(int i = 0; i < n; i++)
				gain += enemyHealth[i];
			if(lv < 16)
				gain = F.tI(F.mul(F.fI(hp), F.fI(0, 50000)));
			int r = 1;
			for(int k = 0; k < 24; k++)
				if(S.parseInt(cherrytext.getword(data, 3)) + gain / 10 > limits[k])
					r = k + 2;
			rank = String.valueOf(r);
			gain = Math.abs(gain / 10);
		}
		String record = cherrytext.getword(data, 1) + '+' + rank + '+' + (S.parseInt(cherrytext.getword(data, 3)) + gain) + '+' + (S.parseInt(cherrytext.getword(data, 4)) + gain) + '+';
		for(int k = 0; k < 7; k++)
			record = record + items[k] + '+';
		return record + result + "+e";
	}
}
