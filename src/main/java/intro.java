/*
 * Plays two scripted cut-scenes and runs a one-on-one shooting fight against a zombie, all drawn
 * with M.G.drawImage and pushed out each frame with M.T.repaint followed by serviceRepaints.
 * movie1 and movie2 each put up a loading screen, load their images, then step a fixed number of
 * frames that pan a skewed floor grid and place sprites by frame number. fight reads the player's
 * stats and seven item counts from the words of its data string. It loops one frame per pass until
 * the zombie's death animation ends or the player's health reaches zero, and on a win builds a
 * '+'-separated record and passes it to connection.save. help draws a two-line window and blocks
 * until a given key or game action is read from M.KP; fight uses it for tutorial hints, and all
 * three bigger methods use M.IC as a shared loop counter.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Image;

public class intro
{
	/**
	 * Draws window.png at (40, 100) with the title at y 115 and the text at y 160, flushes the
	 * frame, waits 600 ms, then polls M.KP in a loop with no sleep until the expected input
	 * arrives. With useGameAction nonzero, key is compared with the game action of the polled
	 * code, and a zero reading maps to 0. With useGameAction zero, key is compared with the raw
	 * code, as fight does with 52 and 54 for the digit keys '4' and '6'.
	 */
	public static void help(String title, String text, int useGameAction, int key)throws Exception
	{
		Lib_cherryfont.font(2);
		M.G.drawImage(Image.createImage("/window.png"), 40, 100, 20);
		// Title and text are each centred from the integer (width - textwidth) / 2.
		Lib_cherryfont.drawstring(title, F.tI(F.fI((M.I.getWidth() - Lib_cherryfont.textwidth(title)) / 2)), 115);
		Lib_cherryfont.drawstring(text, F.tI(F.fI((M.I.getWidth() - Lib_cherryfont.textwidth(text)) / 2)), 160);
		M.T.repaint();
		M.T.serviceRepaints();
		// The window stays up at least 600 ms before any key can end it.
		Thread.sleep(600L);
		// wait until the expected game action (or raw key code) is pressed
		if(useGameAction != 0)
		{
			int pressed;
			do
				pressed = M.KP;
			while((pressed != 0 ? M.T.getGameAction(pressed) : 0) != key);
		}
		else
			while(M.KP != key);
	}

	/**
	 * Intro cut-scene of 120 frames 50 ms apart. The floor and a three-row wall pan down over the
	 * first ten frames, ship.png climbs the screen, two explosion images flash, hero1 then hero1b
	 * appear, and zombiea closes in over the last ten frames.
	 */
	public static void movie1()throws Exception
	{
		Image explosions[];
		// Both slots get 1x1 placeholders first; the do-while runs for M.IC[0] = 0 and 1, as the
		// bound -1 + 2 is the last index.
		explosions=new Image[2];
		M.IC[0] = 0;
		do
		{
			explosions[M.IC[0]]=Image.createImage(1,1);
			M.IC[0]++;
		}
		while(M.IC[0] <= -1 + 2);
		Lib_cherryfont.font(0);
		M.G.drawImage(Image.createImage("/city.png"), 0, 0, 20);
		Lib_cherryfont.drawstring("Загрузка...", F.tI(F.fI((M.I.getWidth() - Lib_cherryfont.textwidth("Загрузка...")) / 2)), 140);
		// Flushing here puts the loading screen up before the createImage calls below, so it shows
		// while they run.
		M.T.repaint();
		M.T.serviceRepaints();
		Image floor = Image.createImage("/floor1.png");
		Image wall = Image.createImage("/wall1.png");
		Image ship = Image.createImage("/ship.png");
		Image hero = Image.createImage("/hero1.png");
		Image heroAlt = Image.createImage("/hero1b.png");
		Image zombie = Image.createImage("/zombiea.png");
		explosions[1 - 1] = Image.createImage("/expl1.png");
		explosions[2 - 1] = Image.createImage("/expl3.png");
		// offsetX stays at -60, which times 6 shifts the grid 360 px left; offsetY times 4 moves
		// it 4 px down per step from -190 to -180.
		int offsetX = -60;
		int offsetY = -190;
		for(int frame = 1; frame <= 120; frame++)
		{
			// Skewed 25 by 25 grid: each column steps 60 px right and 3 px down, each row 40 px
			// down and 4 px left. For col 1, row 1 on frame 1: x = 60 - 4 - 360 + 10 = -294, y =
			// 40 + 3 - 760 + 10 = -707.
			for(int col = 1; col <= 25; col++)
				for(int row = 1; row <= 25; row++)
					M.G.drawImage(floor, col * 60 - row * 4 + offsetX * 6 + 10, row * 40 + col * 3 + offsetY * 4 + 10, 20);
			// The wall uses the same grid formula with row fixed at 15, 16 and 17, drawn after the
			// floor so it covers those rows.
			for(int col = 1; col <= 25; col++)
			{
				M.G.drawImage(wall, col * 60 - 15 * 4 + offsetX * 6 + 10, 15 * 40 + col * 3 + offsetY * 4 + 10, 20);
				M.G.drawImage(wall, col * 60 - 16 * 4 + offsetX * 6 + 10, 16 * 40 + col * 3 + offsetY * 4 + 10, 20);
				M.G.drawImage(wall, col * 60 - 17 * 4 + offsetX * 6 + 10, 17 * 40 + col * 3 + offsetY * 4 + 10, 20);
			}
			// Incremented after drawing, so frame 1 uses -190 and frame 11 is the first at -180;
			// from then on the floor stays still.
			if(offsetY < -180)
				offsetY++;
			// The ship shows in frames 11 to 74 and climbs 4 px per frame, from y = height - 14 to
			// height - 266. frame / 10 and frame / 5 are integer divisions, so its sideways sway
			// changes in steps.
			if(frame > 10 && frame < 75)
				M.G.drawImage(ship, 110 + F.tI(F.fI(frame / 10) + F.mul(F.sin(F.fI(frame / 5)), F.fI(3))), M.I.getHeight() + 30 - frame * 4, 20);
			// expl1 shows in frames 74 and 75 and expl3 in frames 77 to 80, both at (113, 45);
			// frame 76 shows neither.
			if(frame > 73 && frame <= 75)
				M.G.drawImage(explosions[1 - 1], 113, 45, 20);
			if(frame > 76 && frame <= 80)
				M.G.drawImage(explosions[2 - 1], 113, 45, 20);
			// hero1 shows in frames 76 to 100, then hero1b takes its place to the end.
			if(frame > 75 && frame <= 100)
				M.G.drawImage(hero, 100, 100, 20);
			if(frame > 100 && frame <= 120)
				M.G.drawImage(heroAlt, 100, 100, 20);
			// (frame - 120) is negative until the last frame, so from frame 111 x runs from 232
			// down to 160 and y from 119 down to 110, moving the zombie left and up.
			if(frame > 110 && frame <= 120)
				M.G.drawImage(zombie, 160 - (frame - 120) * 8, 110 - (frame - 120), 20);
			M.T.repaint();
			M.T.serviceRepaints();
			// At 50 ms per frame the scene lasts at least six seconds.
			Thread.sleep(50L);
		}
	}

	/**
	 * Second cut-scene: after the same loading screen it pans the floor grid and base.png up over
	 * 40 frames, holds for 20 more at 25 ms each, then waits 2 seconds.
	 */
	public static void movie2()throws Exception
	{
		Lib_cherryfont.font(0);
		M.G.drawImage(Image.createImage("/city.png"), 0, 0, 20);
		Lib_cherryfont.drawstring("Загрузка...", F.tI(F.fI((M.I.getWidth() - Lib_cherryfont.textwidth("Загрузка...")) / 2)), 140);
		M.T.repaint();
		M.T.serviceRepaints();
		Image floor = Image.createImage("/floor1.png");
		Image base = Image.createImage("/base.png");
		M.G.setColor(0, 0, 0);
		int offsetX = -60;
		int offsetY = -120;
		for(int frame = 1; frame <= 60; frame++)
		{
			// Decremented before drawing, so frame 1 already uses -121 and frame 40 reaches -160,
			// after which the view stops moving.
			if(offsetY > -160)
				offsetY--;
			for(int col = 1; col <= 25; col++)
				for(int row = 1; row <= 25; row++)
					M.G.drawImage(floor, col * 60 - row * 4 + offsetX * 6 + 10, row * 40 + col * 3 + offsetY * 4 + 10, 20);
			// The base moves with the floor, 4 px per step: y = 680 + offsetY * 4, which is 196 on
			// frame 1 and 40 once offsetY is -160.
			M.G.drawImage(base, 50, 320 - 120 + (offsetY * 4 + 480), 20);
			M.T.repaint();
			M.T.serviceRepaints();
			Thread.sleep(25L);
		}
		Thread.sleep(2000L);
	}

	/**
	 * Runs the fight until result leaves 0, then on a win saves a record built from data. Words
	 * come from cherrytext.getword: word 1 picks a bonus, word 2 is the base for attack, defence
	 * and health, words 3 and 4 are shown and carried into the record, and words 5 to 11 are the
	 * seven item counts. playerName is only drawn. Each pass draws one frame, applies at most one
	 * zombie hit and one shot, reads M.KP for items, movement and fire, then checks both health
	 * values.
	 */
	public static void fight(String playerName, String data)throws Exception
	{
		// scroll is the view's place in a 480-pixel world that wraps; zombieX uses the same range.
		int scroll = 0;
		// Set by an item use and cleared only when M.KP reads 0, so a held key spends one item.
		int keyLatch = 0;
		int zombieFrame = 0;
		int ammoTimer = 0;
		// pistolFrame 0 to 19 is the idle bob, moved by pistolDirection (1 counts up, 0 down); 20
		// to 24 is the recoil after a shot.
		int pistolFrame = 0;
		int pistolDirection = 0;
		// Both shift the muzzle flash: Y by hit or miss, X against the scroll so the flash keeps
		// its world position.
		int shotOffsetY = 0;
		int shotOffsetX = 0;
		// Counts tutorial hints shown, from 0 up to 5.
		int hintStep = 0;
		String record, rank;
		// The grid and arrays below get 1x1 placeholders first, with M.IC[0] and M.IC[1] as
		// counters; slots not loaded later keep the placeholder.
		Image zombieFrames[][] = new Image[4][4];
		M.IC[0] = 0;
		do
		{
			M.IC[1] = 0;
			do
			{
				zombieFrames[M.IC[0]][M.IC[1]]=Image.createImage(1,1);
				M.IC[1]++;
			}
			while(M.IC[1] <= -1 + 4);
			M.IC[0]++;
		}
		while(M.IC[0] <= -1 + 4);
		Image obstacles[] = new Image[2];
		M.IC[0] = 0;
		do
		{
			obstacles[M.IC[0]]=Image.createImage(1,1);
			M.IC[0]++;
		}
		while(M.IC[0] <= -1 + 2);
		Image bars[] = new Image[2];
		M.IC[0] = 0;
		do
		{
			bars[M.IC[0]]=Image.createImage(1,1);
			M.IC[0]++;
		}
		while(M.IC[0] <= -1 + 2);
		Image pistol[] = new Image[6];
		M.IC[0] = 0;
		do
		{
			pistol[M.IC[0]]=Image.createImage(1,1);
			M.IC[0]++;
		}
		while(M.IC[0] <= -1 + 6);
		// Words 5 to 11 of data: heals at indices 0 and 3, defence at 1 and 4, attack at 2 and 5;
		// index 6 adds to base attack, defence and health.
		int items[] = new int[7];

		record = new String();
		rank = new String();
		// Same loading screen as the cut-scenes, flushed before the images load.
		Lib_cherryfont.font(0);
		M.G.drawImage(Image.createImage("/city.png"), 0, 0, 20);
		Lib_cherryfont.drawstring("Загрузка...", F.tI(F.fI((M.I.getWidth() - Lib_cherryfont.textwidth("Загрузка...")) / 2)), 140);
		M.T.repaint();
		M.T.serviceRepaints();
		Image background = Image.createImage("/zomfight.png");
		obstacles[1 - 1] = Image.createImage("/obst3.png");
		obstacles[2 - 1] = Image.createImage("/obst4.png");
		zombieFrames[1 - 1][1 - 1] = Image.createImage("/zom1.png");
		zombieFrames[1 - 1][2 - 1] = Image.createImage("/zom1a.png");
		zombieFrames[2 - 1][1 - 1] = Image.createImage("/zom2.png");
		zombieFrames[2 - 1][2 - 1] = Image.createImage("/zom2a.png");
		zombieFrames[2 - 1][3 - 1] = Image.createImage("/zom2b.png");
		zombieFrames[3 - 1][1 - 1] = Image.createImage("/zom3.png");
		zombieFrames[3 - 1][2 - 1] = Image.createImage("/zom3a.png");
		zombieFrames[3 - 1][3 - 1] = Image.createImage("/zom3b.png");
		zombieFrames[4 - 1][1 - 1] = Image.createImage("/zom4.png");
		zombieFrames[4 - 1][2 - 1] = Image.createImage("/zom4a.png");
		zombieFrames[4 - 1][3 - 1] = Image.createImage("/zom4b.png");
		zombieFrames[4 - 1][4 - 1] = Image.createImage("/zom4c.png");
		Image redFlash = Image.createImage("/red.png");

		// The zombie starts at world x 100 in action 2 at frame 0, so it begins by walking left.
		// Ammo starts at 100 but refills only up to 40.
		int zombieX = 100;
		int ammo = 100;
		int zombieAction = 2;
		boolean zombieDying = false;
		Image panel = Image.createImage("/panel.png");
		Image rightPanel = Image.createImage("/gl.png");
		bars[1 - 1] = Image.createImage("/bar1.png");
		bars[2 - 1] = Image.createImage("/bar2.png");
		pistol[1 - 1] = Image.createImage("/pist1.png");
		pistol[2 - 1] = Image.createImage("/pist1a.png");
		pistol[4 - 1] = Image.createImage("/expl4.png");
		pistol[5 - 1] = Image.createImage("/expl5.png");
		pistol[6 - 1] = Image.createImage("/expl6.png");
		for(int k = 1; k <= 7; k++)
			items[k - 1] = S.parseInt(cherrytext.getword(data, k + 4));

		// 0 = fighting, 1 = zombie killed, 2 = player killed
		int result = 0;
		// Attack, defence and health all scale with word 2 plus items[6]. Example: word 2 = 3,
		// items[6] = 1, word 1 = 1 gives attack 4, defence 4 and health 4000 + 600 = 4600.
		int attack = S.parseInt(cherrytext.getword(data, 2)) + items[7 - 1];
		int defence = S.parseInt(cherrytext.getword(data, 2)) + items[7 - 1];
		int playerHealth = 1000 * S.parseInt(cherrytext.getword(data, 2)) + 1000 * items[7 - 1];
		// Word 1 picks one bonus: 1 or 6 adds 600 health, 2 or 5 adds 1 defence, 3 or 4 adds 1
		// attack; other values add nothing.
		if(S.parseInt(cherrytext.getword(data, 1)) == 1)
			playerHealth += 600;
		if(S.parseInt(cherrytext.getword(data, 1)) == 2)
			defence++;
		if(S.parseInt(cherrytext.getword(data, 1)) == 3)
			attack++;
		if(S.parseInt(cherrytext.getword(data, 1)) == 6)
			playerHealth += 600;
		if(S.parseInt(cherrytext.getword(data, 1)) == 5)
			defence++;
		if(S.parseInt(cherrytext.getword(data, 1)) == 4)
			attack++;
		// The zombie copies the player's stats before any item is used, with health capped at
		// 10000; in the example above it starts at 4600 with attack and defence 4.
		int zombieHealth = playerHealth;
		int zombieAttack = attack;
		int zombieDefence = defence;
		if(zombieHealth > 10000)
			zombieHealth = 10000;

		while(result == 0)
		{
			// Holds the fight loop, polling every millisecond, for as long as FW.paused is nonzero.
			while(FW.paused != 0)
				Thread.sleep(1L);
			// now and then show the next tutorial hint
			if((M.RNG.nextInt() & -1 >>> 1) % 50 == 35)
			{
				// The mask above clears the sign bit, so % 50 gives 0 to 49 and matching 35 is a
				// 1-in-50 chance per pass. Steps are tested from 4 down to 0 so one trigger shows
				// exactly one hint; tested upward, setting hintStep to 1 would let the next test
				// fire in the same pass. Each help call blocks the fight until its key is pressed,
				// and after step 5 no test matches.
				if(hintStep == 4)
				{
					hintStep = 5;
					help("Предметы", "Нажмите 6", 0, 54);
				}
				if(hintStep == 3)
				{
					hintStep = 4;
					help("Предметы", "Нажмите 4", 0, 52);
				}
				if(hintStep == 2)
				{
					hintStep = 3;
					help("Огонь", "Нажмите центральную кнопку", -1, Canvas.FIRE);
				}
				if(hintStep == 1)
				{
					hintStep = 2;
					help("Перемещение", "Нажмите и держите вправо", -1, Canvas.RIGHT);
				}
				if(hintStep == 0)
				{
					hintStep = 1;
					help("Перемещение", "Нажмите и держите влево", -1, Canvas.LEFT);
				}
			}
			// Draw order sets layering: background tiles at 240-pixel steps, obst3, the zombie,
			// obst4, pistol and flash, then bars, labels and panels on top.
			M.G.drawImage(background, -scroll, 0, 20);
			M.G.drawImage(background, 240 - scroll, 0, 20);
			M.G.drawImage(background, 480 - scroll, 0, 20);
			// obst3 sits at world x 20 and 500, 480 apart, so a copy follows across the wrap; its
			// x is passed through F before drawing.
			M.G.drawImage(obstacles[1 - 1], F.tI(F.div(F.fI(20 - scroll),F.fI(0,80000))), 140, 20);
			M.G.drawImage(obstacles[1 - 1], F.tI(F.div(F.fI(500 - scroll),F.fI(0,80000))), 140, 20);

			// A new action 1 to 3 is picked after 50 frames of the current one, except during the
			// death animation (action 4).
			if(zombieFrame >= 50 && zombieAction != 4)
			{
				zombieAction = (M.RNG.nextInt() & -1 >>> 1) % 3 + 1;
				zombieFrame = 0;
			}

			// Action 1 stands still; its second image runs while zombieFrame is 15 to 34, and the
			// strike check below hurts the player on the post-increment values 15 to 18.
			if(zombieAction == 1)
			{
				if(zombieFrame < 15)
				{
					// Each zombie image is drawn at zombieX - scroll and 480 either side of it, so
					// it shows wherever the view sits relative to the wrap.
					M.G.drawImage(zombieFrames[1 - 1][1 - 1], zombieX - scroll, 140, 20);
					M.G.drawImage(zombieFrames[1 - 1][1 - 1], 480 + zombieX - scroll, 140, 20);
					M.G.drawImage(zombieFrames[1 - 1][1 - 1], -480 + zombieX - scroll, 140, 20);
				}
				if(zombieFrame >= 15 && zombieFrame < 35)
				{
					M.G.drawImage(zombieFrames[1 - 1][2 - 1], zombieX - scroll, 140, 20);
					M.G.drawImage(zombieFrames[1 - 1][2 - 1], 480 + zombieX - scroll, 140, 20);
					M.G.drawImage(zombieFrames[1 - 1][2 - 1], -480 + zombieX - scroll, 140, 20);
				}
				if(zombieFrame >= 35)
				{
					M.G.drawImage(zombieFrames[1 - 1][1 - 1], zombieX - scroll, 140, 20);
					M.G.drawImage(zombieFrames[1 - 1][1 - 1], 480 + zombieX - scroll, 140, 20);
					M.G.drawImage(zombieFrames[1 - 1][1 - 1], -480 + zombieX - scroll, 140, 20);
				}
				zombieFrame++;
			}
			// Action 2 walks 80 px left over 50 frames: 2 px per frame in the 7- and 8-frame
			// segments, 1 px in the two 10-frame ones (14 + 10 + 14 + 16 + 10 + 16).
			if(zombieAction == 2)
			{
				if(zombieFrame < 7)
				{
					M.G.drawImage(zombieFrames[2 - 1][1 - 1], zombieX - scroll, 140, 20);
					M.G.drawImage(zombieFrames[2 - 1][1 - 1], 480 + zombieX - scroll, 140, 20);
					M.G.drawImage(zombieFrames[2 - 1][1 - 1], -480 + zombieX - scroll, 140, 20);
					zombieX -= 2;
				}
				if(zombieFrame >= 7 && zombieFrame < 17)
				{
					M.G.drawImage(zombieFrames[2 - 1][2 - 1], zombieX - scroll, 140, 20);
					M.G.drawImage(zombieFrames[2 - 1][2 - 1], 480 + zombieX - scroll, 140, 20);
					M.G.drawImage(zombieFrames[2 - 1][2 - 1], -480 + zombieX - scroll, 140, 20);
					zombieX--;
				}
				if(zombieFrame >= 17 && zombieFrame < 24)
				{
					M.G.drawImage(zombieFrames[2 - 1][3 - 1], zombieX - scroll, 140, 20);
					M.G.drawImage(zombieFrames[2 - 1][3 - 1], 480 + zombieX - scroll, 140, 20);
					M.G.drawImage(zombieFrames[2 - 1][3 - 1], -480 + zombieX - scroll, 140, 20);
					zombieX -= 2;
				}
				if(zombieFrame >= 24 && zombieFrame < 32)
				{
					M.G.drawImage(zombieFrames[2 - 1][1 - 1], zombieX - scroll, 140, 20);
					M.G.drawImage(zombieFrames[2 - 1][1 - 1], 480 + zombieX - scroll, 140, 20);
					M.G.drawImage(zombieFrames[2 - 1][1 - 1], -480 + zombieX - scroll, 140, 20);
					zombieX -= 2;
				}
				if(zombieFrame >= 32 && zombieFrame < 42)
				{
					M.G.drawImage(zombieFrames[2 - 1][2 - 1], zombieX - scroll, 140, 20);
					M.G.drawImage(zombieFrames[2 - 1][2 - 1], 480 + zombieX - scroll, 140, 20);
					M.G.drawImage(zombieFrames[2 - 1][2 - 1], -480 + zombieX - scroll, 140, 20);
					zombieX--;
				}
				if(zombieFrame >= 42)
				{
					M.G.drawImage(zombieFrames[2 - 1][3 - 1], zombieX - scroll, 140, 20);
					M.G.drawImage(zombieFrames[2 - 1][3 - 1], 480 + zombieX - scroll, 140, 20);
					M.G.drawImage(zombieFrames[2 - 1][3 - 1], -480 + zombieX - scroll, 140, 20);
					zombieX -= 2;
				}
				zombieFrame++;
			}
			// Action 3 mirrors action 2, 80 px to the right over 50 frames.
			if(zombieAction == 3)
			{
				if(zombieFrame < 7)
				{
					M.G.drawImage(zombieFrames[3 - 1][1 - 1], zombieX - scroll, 140, 20);
					M.G.drawImage(zombieFrames[3 - 1][1 - 1], 480 + zombieX - scroll, 140, 20);
					M.G.drawImage(zombieFrames[3 - 1][1 - 1], -480 + zombieX - scroll, 140, 20);
					zombieX += 2;
				}
				if(zombieFrame >= 7 && zombieFrame < 17)
				{
					M.G.drawImage(zombieFrames[3 - 1][2 - 1], zombieX - scroll, 140, 20);
					M.G.drawImage(zombieFrames[3 - 1][2 - 1], 480 + zombieX - scroll, 140, 20);
					M.G.drawImage(zombieFrames[3 - 1][2 - 1], -480 + zombieX - scroll, 140, 20);
					zombieX++;
				}
				if(zombieFrame >= 17 && zombieFrame < 24)
				{
					M.G.drawImage(zombieFrames[3 - 1][3 - 1], zombieX - scroll, 140, 20);
					M.G.drawImage(zombieFrames[3 - 1][3 - 1], 480 + zombieX - scroll, 140, 20);
					M.G.drawImage(zombieFrames[3 - 1][3 - 1], -480 + zombieX - scroll, 140, 20);
					zombieX += 2;
				}
				if(zombieFrame >= 24 && zombieFrame < 32)
				{
					M.G.drawImage(zombieFrames[3 - 1][1 - 1], zombieX - scroll, 140, 20);
					M.G.drawImage(zombieFrames[3 - 1][1 - 1], 480 + zombieX - scroll, 140, 20);
					M.G.drawImage(zombieFrames[3 - 1][1 - 1], -480 + zombieX - scroll, 140, 20);
					zombieX += 2;
				}
				if(zombieFrame >= 32 && zombieFrame < 42)
				{
					M.G.drawImage(zombieFrames[3 - 1][2 - 1], zombieX - scroll, 140, 20);
					M.G.drawImage(zombieFrames[3 - 1][2 - 1], 480 + zombieX - scroll, 140, 20);
					M.G.drawImage(zombieFrames[3 - 1][2 - 1], -480 + zombieX - scroll, 140, 20);
					zombieX++;
				}
				if(zombieFrame >= 42)
				{
					M.G.drawImage(zombieFrames[3 - 1][3 - 1], zombieX - scroll, 140, 20);
					M.G.drawImage(zombieFrames[3 - 1][3 - 1], 480 + zombieX - scroll, 140, 20);
					M.G.drawImage(zombieFrames[3 - 1][3 - 1], -480 + zombieX - scroll, 140, 20);
					zombieX += 2;
				}
				zombieFrame++;
			}
			// death animation, ends the fight
			if(zombieAction == 4)
			{
				// Frames 0 to 8 keep the standing image, then four death images follow at about
				// ten frames each.
				if(zombieFrame < 9)
				{
					M.G.drawImage(zombieFrames[1 - 1][1 - 1], zombieX - scroll, 140, 20);
					M.G.drawImage(zombieFrames[1 - 1][1 - 1], 480 + zombieX - scroll, 140, 20);
					M.G.drawImage(zombieFrames[1 - 1][1 - 1], -480 + zombieX - scroll, 140, 20);
				}
				if(zombieFrame >= 9 && zombieFrame < 19)
				{
					M.G.drawImage(zombieFrames[4 - 1][1 - 1], zombieX - scroll, 140, 20);
					M.G.drawImage(zombieFrames[4 - 1][1 - 1], 480 + zombieX - scroll, 140, 20);
					M.G.drawImage(zombieFrames[4 - 1][1 - 1], -480 + zombieX - scroll, 140, 20);
				}
				if(zombieFrame >= 19 && zombieFrame < 29)
				{
					M.G.drawImage(zombieFrames[4 - 1][2 - 1], zombieX - scroll, 140, 20);
					M.G.drawImage(zombieFrames[4 - 1][2 - 1], 480 + zombieX - scroll, 140, 20);
					M.G.drawImage(zombieFrames[4 - 1][2 - 1], -480 + zombieX - scroll, 140, 20);
				}
				if(zombieFrame >= 29 && zombieFrame < 39)
				{
					M.G.drawImage(zombieFrames[4 - 1][3 - 1], zombieX - scroll, 140, 20);
					M.G.drawImage(zombieFrames[4 - 1][3 - 1], 480 + zombieX - scroll, 140, 20);
					M.G.drawImage(zombieFrames[4 - 1][3 - 1], -480 + zombieX - scroll, 140, 20);
				}
				if(zombieFrame >= 39 && zombieFrame <= 50)
				{
					M.G.drawImage(zombieFrames[4 - 1][4 - 1], zombieX - scroll, 140, 20);
					M.G.drawImage(zombieFrames[4 - 1][4 - 1], 480 + zombieX - scroll, 140, 20);
					M.G.drawImage(zombieFrames[4 - 1][4 - 1], -480 + zombieX - scroll, 140, 20);
				}
				// Pre-increment: the pass that drew frame 49 sets result to 1; the rest of that
				// pass still runs.
				if(++zombieFrame == 50)
					result = 1;
			}
			// obst4 is drawn after the zombie so it covers it, with copies at world x 220 and 700.
			M.G.drawImage(obstacles[2 - 1], F.tI(F.mul(F.fI(220 - scroll),F.fI(0,89999))), 151, 20);
			M.G.drawImage(obstacles[2 - 1], F.tI(F.mul(F.fI(700 - scroll),F.fI(0,89999))), 151, 20);
			// the player stands behind cover: neither side can hit
			boolean covered = Math.abs(284 - (scroll + 120)) < 64;
			// Idle bob: x follows pistolFrame and y rises by up to 10 px, e.g. 225 at 0, 215 at
			// 10, 224 at 19. On the first pass direction 0 takes it to -1 before it turns.
			if(pistolFrame < 20)
			{
				M.G.drawImage(pistol[1 - 1], 62 + pistolFrame, 225 - (10 - Math.abs(pistolFrame - 10)), 20);
				if(pistolDirection == 1)
					pistolFrame++;
				else
					pistolFrame--;
				if(pistolFrame >= 19)
					pistolDirection = 0;
				if(pistolFrame <= 0)
					pistolDirection = 1;
			}
			// Recoil: pist1a drops by (pistolFrame - 20) / 2 px for frames 20 to 24, then
			// pistolFrame returns to 0 and the bob resumes.
			if(pistolFrame >= 20)
			{
				M.G.drawImage(pistol[2 - 1], 62, 225 + F.tI(F.fI((pistolFrame - 20) / 2)), 20);
				if(++pistolFrame >= 25)
					pistolFrame = 0;
			}
			// The recoil above has already counted this frame on, so the flash starts at 21.
			if(pistolFrame == 21)
				M.G.drawImage(pistol[4 - 1], 107 + shotOffsetX, 170 - (pistolFrame - 21) * 4 - shotOffsetY, 20);
			// Each later flash image sits 4 px higher. shotOffsetY raises the flash 40 px on a
			// miss, lowers it 30 px when covered, and leaves it at 170 on a hit.
			if(pistolFrame == 22)
				M.G.drawImage(pistol[5 - 1], 107 + shotOffsetX, 170 - (pistolFrame - 21) * 4 - shotOffsetY, 20);
			if(pistolFrame == 23)
				M.G.drawImage(pistol[6 - 1], 107 + shotOffsetX, 170 - (pistolFrame - 21) * 4 - shotOffsetY, 20);
			// offset = width * zombieHealth / (playerHealth + zombieHealth) in integers. bar1 is
			// drawn at -offset - 240 and -offset, bar2 at -offset + 240 and -offset + 480, so
			// their seam sits at x 240 - offset. With width 240 and equal health, offset 120 puts
			// the seam at 120; as the zombie loses health it moves right.
			M.G.drawImage(bars[1 - 1], -F.tI(F.fI(M.I.getWidth() * zombieHealth / (playerHealth + zombieHealth))) - 240, 5, 20);
			M.G.drawImage(bars[1 - 1], -F.tI(F.fI(M.I.getWidth() * zombieHealth / (playerHealth + zombieHealth))), 5, 20);
			M.G.drawImage(bars[2 - 1], -F.tI(F.fI(M.I.getWidth() * zombieHealth / (playerHealth + zombieHealth))) + 240, 5, 20);
			M.G.drawImage(bars[2 - 1], -F.tI(F.fI(M.I.getWidth() * zombieHealth / (playerHealth + zombieHealth))) + 480, 5, 20);
			Lib_cherryfont.font(2);
			Lib_cherryfont.drawstring(playerName, 2, 5);
			// The zombie label is right-aligned 2 px from the edge, mirroring the name's 2 px at
			// the left.
			Lib_cherryfont.drawstring("Зомби",M.I.getWidth()-Lib_cherryfont.textwidth("Зомби")-2, 5);
			M.G.drawImage(panel, -34, M.I.getHeight() - 30, 20);
			M.G.drawImage(rightPanel, M.I.getWidth() - 34, M.I.getHeight() - 30, 20);
			Lib_cherryfont.font(0);
			// The bottom panel shows word 2, word 4 and the ammo count, each centred and then
			// shifted by -93, +42 and +100.
			Lib_cherryfont.drawstring(cherrytext.getword(data, 2), F.tI(F.fI((M.I.getWidth() - Lib_cherryfont.textwidth(cherrytext.getword(data, 2))) / 2)) - 93, M.I.getHeight() - 32);
			Lib_cherryfont.drawstring(cherrytext.getword(data, 4), F.tI(F.fI((M.I.getWidth() - Lib_cherryfont.textwidth(cherrytext.getword(data, 4))) / 2)) + 42, M.I.getHeight() - 32);
			Lib_cherryfont.drawstring(String.valueOf(ammo), F.tI(F.fI((M.I.getWidth() - Lib_cherryfont.textwidth(String.valueOf(ammo))) / 2)) + 100, M.I.getHeight() - 32);

			Lib_cherryfont.font(2);
			// Items 1 to 3 go down a column at x 67 and items 4 to 6 at x 88, 9 px apart; item 7
			// is at x 109 in the top row.
			for(int k = 1; k <= 3; k++)
				Lib_cherryfont.drawstring(String.valueOf(items[k - 1]), 67, M.I.getHeight() - (31 - (k - 1) * 9));
			for(int k = 4; k <= 6; k++)
				Lib_cherryfont.drawstring(String.valueOf(items[k - 1]), 88, M.I.getHeight() - (31 - (k - 4) * 9));
			Lib_cherryfont.drawstring(String.valueOf(items[7 - 1]), 88 + 21, M.I.getHeight() - 31);
			// the zombie's strike frames hurt the player
			if(!covered && zombieAction == 1 && (zombieFrame == 15 | zombieFrame == 16 | zombieFrame == 17 | zombieFrame == 18))
			{
				if(settings.getset("Vibra") == 1)
					Lib_vibra.vibrate(100);
				M.G.drawImage(redFlash, 0, 0, 20);
				// The ratio is integer division done first: zombieAttack 4 against defence 4 costs
				// 100 per frame, 400 over the four strike frames. Once defence exceeds
				// zombieAttack, e.g. 5 after a '4' item, a hit costs 0.
				playerHealth = F.tI(F.fI(playerHealth - 100 * (zombieAttack / defence)));
			}
			// A pass takes at least 10 ms plus drawing.
			Thread.sleep(10L);
			M.T.repaint();
			M.T.serviceRepaints();
			// key is read once for the item checks; the movement block below reads M.KP again.
			int key = M.KP;
			// item keys work once per press
			if(keyLatch == 0)
			{
				// 49, 51, 52, 54, 55 and 57 are the digit keys 1, 3, 4, 6, 7 and 9. Each heal
				// works only below 1000 * word 2 minus its size, so it never lifts health past
				// 1000 * word 2: with word 2 = 3, '1' needs health under 2500 and leaves at most
				// 2999.
				if(key == 49 && playerHealth < 1000 * S.parseInt(cherrytext.getword(data, 2)) - 500 && items[1 - 1] > 0)
				{
					items[1 - 1]--;
					playerHealth += 500;
					keyLatch = 1;
				}
				if(key == 51 && playerHealth < 1000 * S.parseInt(cherrytext.getword(data, 2)) - 1000 && items[4 - 1] > 0)
				{
					items[4 - 1]--;
					playerHealth += 1000;
					keyLatch = 1;
				}
				// Only the player's stats change here; the zombie's copied attack and defence stay
				// as set before the loop.
				if(key == 52 && items[2 - 1] > 0)
				{
					items[2 - 1]--;
					defence++;
					keyLatch = 1;
				}
				if(key == 54 && items[5 - 1] > 0)
				{
					items[5 - 1]--;
					defence += 2;
					keyLatch = 1;
				}
				if(key == 55 && items[3 - 1] > 0)
				{
					items[3 - 1]--;
					attack++;
					keyLatch = 1;
				}
				if(key == 57 && items[6 - 1] > 0)
				{
					items[6 - 1]--;
					attack += 2;
					keyLatch = 1;
				}
			}
			// A zero reading frees the latch for the next item press.
			if(key == 0)
				keyLatch = 0;
			// keys 4 and 6 are item keys, not movement
			if(M.KP != 52 && M.KP != 54)
			{
				int pressed = M.KP;
				int action = pressed != 0 ? M.T.getGameAction(pressed) : 0;
				// Left and right move the view 4 px per pass and the flash the other way, keeping
				// the flash at its world position.
				if(action == Canvas.RIGHT)
					scroll += 4;
				if(action == Canvas.LEFT)
					scroll -= 4;
				if(action == Canvas.RIGHT)
					shotOffsetX -= 4;
				if(action == Canvas.LEFT)
					shotOffsetX += 4;
				// Fire needs the pistol out of recoil and one round left; it costs a round even
				// when covered or out of range.
				if(action == Canvas.FIRE && pistolFrame < 20 && ammo > 0)
				{
					if(settings.getset("Vibra") == 1)
						Lib_vibra.vibrate(100);
					shotOffsetX = 0;
					ammo--;
					// A hit needs zombieX + 28 within 40 px of scroll + 120, or more than 460 px
					// away, which is the same nearness measured across the 480 wrap. Example:
					// zombieX 100, scroll 0 gives |128 - 120| = 8, a hit.
					if(Math.abs(zombieX + 28 - (scroll + 120)) < 40 | Math.abs(zombieX + 28 - (scroll + 120)) > 460)
					{
						if(!covered && !zombieDying)
							zombieHealth = F.tI(F.fI(zombieHealth - 400 * (2 * attack / zombieDefence)));
						shotOffsetY = 0;
					} else
					if(!covered)
						shotOffsetY = 40;
					else
						shotOffsetY = -30;
					// Starting the recoil also blocks the next shot for five passes.
					pistolFrame = 20;
				}
			}
			// slowly refill ammo
			if(ammoTimer < 100 && ammo < 40)
				ammoTimer++;
			// One round per 100 counted passes, and counting only runs below 40 rounds, so the
			// refill stops at 40.
			if(ammoTimer == 100)
			{
				ammoTimer = 0;
				ammo++;
			}
			// The wrap is not an exact modulo: 484 becomes 2 and -4 becomes 478, while 480 itself
			// is kept.
			if(scroll > 480)
				scroll = 2;
			if(scroll < 0)
				scroll = 478;
			if(zombieX > 480)
				zombieX = 2;
			if(zombieX < 0)
				zombieX = 478;
			// Starts the death animation once; zombieDying also stops later shots from lowering
			// health, and result becomes 1 only when the animation ends.
			if(zombieHealth <= 0 && !zombieDying)
			{
				zombieAction = 4;
				zombieFrame = 0;
				zombieDying = true;
			}
			// Player death ends the loop with result 2, even if the zombie's death animation has
			// started.
			if(playerHealth <= 0)
				result = 2;
		}
		Lib_cherryfont.font(0);
		// The banner compares the two health values rather than result. After a win playerHealth
		// is positive and zombieHealth 0 or below, so it shows Victory ('Победа'); otherwise
		// Defeat ('Поражение').
		if(playerHealth > zombieHealth)
			Lib_cherryfont.drawstring("Победа", F.tI(F.fI((M.I.getWidth() - Lib_cherryfont.textwidth("Победа")) / 2)), 25);
		else
			Lib_cherryfont.drawstring("Поражение", F.tI(F.fI((M.I.getWidth() - Lib_cherryfont.textwidth("Поражение")) / 2)), 25);
		M.T.repaint();
		M.T.serviceRepaints();
		Thread.sleep(3000L);
		if(result == 1)
		{
			// This runs 16 minus word 2 times, computing the same value from playerHealth each
			// pass, before the rank is found from it. If word 2 is 16 or more, zombieHealth keeps
			// the zombie's health left, 0 or below.
			for(int k = 1; 16 - S.parseInt(cherrytext.getword(data, 2)) >= k; k++)
				zombieHealth = F.tI(F.mul(F.fI(playerHealth), F.fI(0,50000)));
			// Ranks run from 1 to 25. The tests ascend, so the last threshold passed wins.
			rank = new String(String.valueOf('1'));
			// Each test adds word 3 to zombieHealth / 10. A sum of 3100 passes the 1000 and 3000
			// tests but not 7000, so rank is "3".
			if(S.parseInt(cherrytext.getword(data, 3)) + F.tI(F.fI(zombieHealth / 10)) > 1000)
				rank = new String(String.valueOf('2'));
			if(S.parseInt(cherrytext.getword(data, 3)) + F.tI(F.fI(zombieHealth / 10)) > 3000)
				rank = new String(String.valueOf('3'));
			if(S.parseInt(cherrytext.getword(data, 3)) + F.tI(F.fI(zombieHealth / 10)) > 7000)
				rank = new String(String.valueOf('4'));
			if(S.parseInt(cherrytext.getword(data, 3)) + F.tI(F.fI(zombieHealth / 10)) > 15000)
				rank = new String(String.valueOf('5'));
			if(S.parseInt(cherrytext.getword(data, 3)) + F.tI(F.fI(zombieHealth / 10)) > 30000)
				rank = new String(String.valueOf('6'));
			if(S.parseInt(cherrytext.getword(data, 3)) + F.tI(F.fI(zombieHealth / 10)) > 60000)
				rank = new String(String.valueOf('7'));
			if(S.parseInt(cherrytext.getword(data, 3)) + F.tI(F.fI(zombieHealth / 10)) > 100000)
				rank = new String(String.valueOf('8'));
			if(S.parseInt(cherrytext.getword(data, 3)) + F.tI(F.fI(zombieHealth / 10)) > 150000)
				rank = new String(String.valueOf('9'));
			if(S.parseInt(cherrytext.getword(data, 3)) + F.tI(F.fI(zombieHealth / 10)) > 220000)
				rank = new String("10");
			if(S.parseInt(cherrytext.getword(data, 3)) + F.tI(F.fI(zombieHealth / 10)) > 300000)
				rank = new String("11");
			if(S.parseInt(cherrytext.getword(data, 3)) + F.tI(F.fI(zombieHealth / 10)) > 400000)
				rank = new String("12");
			if(S.parseInt(cherrytext.getword(data, 3)) + F.tI(F.fI(zombieHealth / 10)) > 500000)
				rank = new String("13");
			if(S.parseInt(cherrytext.getword(data, 3)) + F.tI(F.fI(zombieHealth / 10)) > 700000)
				rank = new String("14");
			if(S.parseInt(cherrytext.getword(data, 3)) + F.tI(F.fI(zombieHealth / 10)) > 1000000)
				rank = new String("15");
			if(S.parseInt(cherrytext.getword(data, 3)) + F.tI(F.fI(zombieHealth / 10)) > 1500000)
				rank = new String("16");
			if(S.parseInt(cherrytext.getword(data, 3)) + F.tI(F.fI(zombieHealth / 10)) > 2500000)
				rank = new String("17");
			if(S.parseInt(cherrytext.getword(data, 3)) + F.tI(F.fI(zombieHealth / 10)) > 5000000)
				rank = new String("18");
			if(S.parseInt(cherrytext.getword(data, 3)) + F.tI(F.fI(zombieHealth / 10)) > 10000000)
				rank = new String("19");
			if(S.parseInt(cherrytext.getword(data, 3)) + F.tI(F.fI(zombieHealth / 10)) > 17500000)
				rank = new String("20");
			if(S.parseInt(cherrytext.getword(data, 3)) + F.tI(F.fI(zombieHealth / 10)) > 30000000)
				rank = new String("21");
			if(S.parseInt(cherrytext.getword(data, 3)) + F.tI(F.fI(zombieHealth / 10)) > 50000000)
				rank = new String("22");
			if(S.parseInt(cherrytext.getword(data, 3)) + F.tI(F.fI(zombieHealth / 10)) > 100000000)
				rank = new String("23");
			if(S.parseInt(cherrytext.getword(data, 3)) + F.tI(F.fI(zombieHealth / 10)) > 175000000)
				rank = new String("24");
			if(S.parseInt(cherrytext.getword(data, 3)) + F.tI(F.fI(zombieHealth / 10)) > 300000000)
				rank = new String("25");
			// Fields, '+'-separated and ending in 'e': word 1, rank, the gain plus word 3, the
			// gain plus word 4, the seven item counts left after the fight, and result. The gain
			// is the absolute value of the converted zombieHealth / 10.
			record = record + cherrytext.getword(data, 1) + '+';
			record = record + rank + '+';
			// The parentheses make the two numbers add before concatenation; without them both
			// would be appended as separate digits.
			record = record + (Math.abs(F.tI(F.fI(zombieHealth / 10))) + S.parseInt(cherrytext.getword(data, 3))) + '+';
			record = record + (Math.abs(F.tI(F.fI(zombieHealth / 10))) + S.parseInt(cherrytext.getword(data, 4))) + '+';
			record = record + items[1 - 1] + '+';
			record = record + items[2 - 1] + '+';
			record = record + items[3 - 1] + '+';
			record = record + items[4 - 1] + '+';
			record = record + items[5 - 1] + '+';
			record = record + items[6 - 1] + '+';
			record = record + items[7 - 1] + '+';
			record = record + result + '+';
			// After 'e' is appended, connection.save is called repeatedly until it returns
			// nonzero, so the method does not return before then.
			record = record + 'e';
			while(connection.save(record) == 0);
		}
		if(result == 2)
		{
			// On a loss words 3 and 4 are carried unchanged with no gain, and rank is only
			// assigned in the win branch, so its field keeps rank's starting value.
			record = record + cherrytext.getword(data, 1) + '+';
			record = record + rank + '+';
			record = record + cherrytext.getword(data, 3) + '+';
			record = record + cherrytext.getword(data, 4) + '+';
			record = record + items[1 - 1] + '+';
			record = record + items[2 - 1] + '+';
			record = record + items[3 - 1] + '+';
			record = record + items[4 - 1] + '+';
			record = record + items[5 - 1] + '+';
			record = record + items[6 - 1] + '+';
			record = record + items[7 - 1] + '+';
			record = record + result + '+';
			record = record + 'e';
		}
	}
}
