/*
 * Runs a tile-based map screen for an online game, using two 25x25 grids of character codes:
 * floormap for floors, walls and doors, and objectmap for the hero, enemies, keys and other
 * players. loadmap, loadheroes and loadobjects fill the grids and sprite images. For each frame,
 * floorize and objectize draw the scene, and objectize also records the hero cell (code 104) in cx
 * and cy. movement reads that position. It then runs timed network jobs (rcv, snd, chk), fights
 * adjacent enemies through battle, opens doors, teleports, picks up keys and moves the hero by
 * swapping codes in objectmap. Other players appear as codes 65 to 67 and can be challenged
 * through vs.
 */
import java.io.InputStream;
import java.util.Calendar;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordStore;

/**
 * Every member is static, so the class is one shared game state and its methods pass data through
 * these fields rather than through parameters.
 */
public class render {

	/**
	 * Indexed [heroClass - 1][pose]. Poses 0 to 3 are the step images that movement picks for
	 * left, right, up and down, and pose 4 is the idle image, also used to draw other players.
	 * loadheroes fills poses 0 to 4.
	 */
	public static Image[][] hero = new Image[6][6];
	/**
	 * Three portrait frames. objectize picks index animPhase + 1, so phase -1 shows frame 0 and
	 * phase 1 shows frame 2.
	 */
	public static Image[] face = new Image[3];
	/**
	 * Sprite slots filled by loadobjects. objectize maps each object code to a fixed slot, for
	 * example code 122 to index 14 and key code 114 to index 10.
	 */
	public static Image[] object = new Image[20];
	/**
	 * Every image field starts as a 1x1 placeholder, so drawing before loadmap has a non-null
	 * image to paint. unload points these fields back at null_.
	 */
	public static Image floor1 = Image.createImage(1, 1);
	public static Image floor2 = Image.createImage(1, 1);
	public static Image floor3 = Image.createImage(1, 1);
	public static Image floor3a = Image.createImage(1, 1);
	public static Image floor4 = Image.createImage(1, 1);
	public static Image floor5 = Image.createImage(1, 1);
	public static Image floor6 = Image.createImage(1, 1);
	public static Image floor6a = Image.createImage(1, 1);
	public static Image wall1 = Image.createImage(1, 1);
	public static Image wall2 = Image.createImage(1, 1);
	public static Image wall3 = Image.createImage(1, 1);
	public static Image wall4 = Image.createImage(1, 1);
	public static Image wall5 = Image.createImage(1, 1);
	public static Image wall6 = Image.createImage(1, 1);
	public static Image dor1 = Image.createImage(1, 1);
	public static Image dor2 = Image.createImage(1, 1);
	public static Image dor3 = Image.createImage(1, 1);
	public static Image dor4 = Image.createImage(1, 1);
	/**
	 * Floor layer, indexed [x - 1][y - 1]. Each cell holds the raw character code read from the
	 * map file; the tile tests elsewhere compare against these codes. Door codes 114, 108, 121 and
	 * 107 become 115 when opened.
	 */
	public static int[][] floormap = new int[25][25];
	/**
	 * Object layer, with the same indexing, read from the _obj file. 104 marks the hero, 101 an
	 * empty cell and 65 to 67 other players; the other codes are enemies, keys, switches, teleport
	 * targets and cells that trigger win.execute (120).
	 */
	public static int[][] objectmap = new int[25][25];
	/**
	 * fon is the background that floorize paints first. panel and keypanel are HUD frames drawn at
	 * the end of objectize.
	 */
	public static Image fon = Image.createImage(1, 1);
	public static Image panel = Image.createImage(1, 1);
	public static Image keypanel = Image.createImage(1, 1);
	/**
	 * anim counts calls up to 10, and animPhase flips between 1 and -1 each time anim wraps.
	 * animPhase also sways sprites by one pixel and selects the portrait frame.
	 */
	public static int anim = 0;
	public static int animPhase = 0;
	/**
	 * Current hero sprite, chosen in movement from the class row according to the direction of the
	 * last step, or the idle pose when no key is held.
	 */
	public static Image heroImage = Image.createImage(1, 1);
	/**
	 * Shared 1x1 image that unload assigns to every sprite field.
	 */
	public static Image null_ = Image.createImage(1, 1);
	/**
	 * Other players shown on the map; slot n matches object code 65 + n. Each entry has the form
	 * "<class digit><name>(<level>)", which vs and objectize parse.
	 */
	public static String[] players = new String[3];
	/**
	 * Object code that lay on the hero's cell before the hero stepped onto it. It is written back
	 * when the hero leaves, so teleport marks and player marks survive being walked over. The
	 * value 0 means nothing was recorded, and 101 is written instead.
	 */
	public static int underHero = 0;
	/**
	 * Player record from connection.load or from a battle result. Its words, read through
	 * cherrytext.getword, supply the class (word 1), the level (word 2), the experience (word 3)
	 * and the HUD values (words 4 to 11).
	 */
	public static String temp = new String();
	/**
	 * Loop counters shared by many methods. A method looping on them must not call another method
	 * that also loops on them, or the outer loop loses its place.
	 */
	public static int i = 0;
	public static int j = 0;
	/**
	 * Terrain value passed to every battle call in movement. It is set to 1 on floor 115 and to 2
	 * on floor 100; on any other floor it keeps its previous value.
	 */
	public static int tipe = 0;
	/**
	 * Seconds since midnight of the last snd or rcv network exchange. Each method uses its own
	 * timer to limit itself to one exchange per ten seconds.
	 */
	public static int timer1 = 0;
	public static int timer2 = 0;
	/**
	 * Map number parsed from the map name in loadmap; it is written as the first field of the save
	 * record.
	 */
	public static int mp = 0;
	/**
	 * Stream for the map text files; loadmap opens and closes it.
	 */
	public static InputStream map = null;

	/**
	 * Fills every array slot with a placeholder image or an empty string, so array elements are
	 * non-null before anything is loaded.
	 */
	static
	{
		for(int row = 0; row <= 5; row++)
		{
			for(int col = 0; col <= 5; col++)
			{
				hero[row][col] = Image.createImage(1, 1);
			}
		}
		for(int n = 0; n <= 2; n++)
		{
			face[n] = Image.createImage(1, 1);
		}
		for(int n = 0; n <= 19; n++)
		{
			object[n] = Image.createImage(1, 1);
		}
		for(int n = 0; n <= 2; n++)
		{
			players[n] = new String();
		}
	}
	
	/**
	 * Releases the loaded sprites by pointing each one at null_. The grids, hero state and the
	 * fon, panel and keypanel images are left as they are. loadmap, loadheroes and loadobjects
	 * must run again before real sprites can be drawn.
	 */
	public static void unload() throws Exception
	{

		floor1 = null_;
		floor2 = null_;
		floor3 = null_;
		floor3a = null_;
		floor4 = null_;
		floor5 = null_;
		floor6 = null_;
		floor6a = null_;
		wall1 = null_;
		wall2 = null_;
		wall3 = null_;
		wall4 = null_;
		wall5 = null_;
		wall6 = null_;
		dor1 = null_;
		dor2 = null_;
		dor3 = null_;
		dor4 = null_;
		// Runs on the shared i and j counters from 1, which is why every index subtracts 1.
		for(i = 1; 6 >= i; i++)
		{
			for(j = 1; 6 >= j; j++)
			{
				hero[i - 1][j - 1] = null_;
			}

		}

		for(i = 1; 3 >= i; i++)
		{
			face[i - 1] = null_;
		}

		for(i = 1; 20 >= i; i++)
		{
			object[i - 1] = null_;
		}

	}

	/**
	 * Fetches the server clock as text with a GET request and keeps trying until the response code
	 * is 200. rcv expects the reply to begin with two-digit hours and minutes.
	 */
	public static String time()
		throws Exception
	{
		HttpHelper httpconnection = new HttpHelper();
		String time = new String();
		do
		{
			// The request method and header are set only when open returns -1. The loop then polls
			// the response code, and any code other than 200 sends it back round to open.
			if(httpconnection.open("http://server.example/time.php3") == -1)
			{
				httpconnection.setRequestMethod("GET");
				httpconnection.setRequestProperty("User-agent", "Opera Mini 9.25");
			}
		} while((httpconnection.getResponseCode() == 200 ? false : true));
		time = httpconnection.readResponse();
		httpconnection.close();
		return time;
	}

	// Turns the first door of type 107 into floor 115.
	public static void openSwitchDoor() throws Exception
	{
		// Scans row by row. On a match, both counters are set to 25, so their increments take them
		// to 26 and both loops end after the first converted cell.
		for (j = 1; j <= 25; j++)
		{
			for (i = 1; i <= 25; i++)
			{
				if (floormap[i - 1][j - 1] == 107)
				{
					floormap[i - 1][j - 1] = 115;
					i = 25;
					j = 25;
				}
			}
		}
	}

	/**
	 * Only hands control to market.start; no field of this class is touched.
	 */
	public static void stm() throws Exception
	{
		market.start();
	}

	/**
	 * Saves the hero's position while it stands on an empty cell, then reports its position to the
	 * server at most once every ten seconds. The save text is "mp cx cy k1 k2 k3 " with each key
	 * written as 1 or 0. For example, mp 3 at (5, 7) with keys 1 and 3 held gives "3 5 7 1 0 1 ",
	 * the fields that replace takes back.
	 */
	public static void snd()
		throws Exception
	{
		String saveText = new String();
		// Saving only on code 101 means no save is written while the hero stands on a teleport
		// target or a player mark.
		if(underHero == 101)
		{
			saveText = new String(Integer.toString(mp) + " " + Integer.toString(cx) +
					" " + Integer.toString(cy) + " ");
			if (doorKeys[1-1] != 0)
				{saveText = new String(saveText + "1 ");}
			else
				{saveText = new String(saveText + "0 ");}
			if (doorKeys[2-1] != 0)
				{saveText = new String(saveText + "1 ");}
			else
				{saveText = new String(saveText + "0 ");}
			if (doorKeys[3-1] != 0)
				{saveText = new String(saveText + "1 ");}
			else
				{saveText = new String(saveText + "0 ");}
			RecordStore recordstore = RecordStoreHelper.open("Save");
			// When RecordStoreHelper.isEmpty reports 1, the text is added as a new record;
			// otherwise record 1 is overwritten.
			if(RecordStoreHelper.isEmpty(recordstore) == 1)
				RecordStoreHelper.addRecord(recordstore, saveText);
			else
				RecordStoreHelper.setRecord(recordstore, saveText, 1);
			RecordStoreHelper.close(recordstore);
		}
		// Time of day in seconds: 14:05:30 gives 14*3600 + 5*60 + 30 = 50730. Math.abs makes the
		// check fire after midnight too, when the new value is far below timer1.
		if (Math.abs(((Calendar.getInstance()).get(Calendar.HOUR_OF_DAY)*3600 + (Calendar.getInstance()).get(Calendar.MINUTE)*60 + (Calendar.getInstance()).get(Calendar.SECOND)) - timer1) > 10)
		{
			timer1 = (Calendar.getInstance()).get(Calendar.HOUR_OF_DAY)*3600 + (Calendar.getInstance()).get(Calendar.MINUTE)*60 + (Calendar.getInstance()).get(Calendar.SECOND);
			// Calls keep_alive repeatedly until it returns non-zero. The message is the first
			// character of temp, the login, word 2 of temp in parentheses, then "+x+y+". For
			// example, login "abc" with "3" first and word 2 of "7", at (5, 7), gives
			// "3abc(7)+5+7+".
			do
			{
				if(online.keep_alive(temp.substring(0, 1) + connection.login + '(' + cherrytext.getword(temp, 2)
						+ ")+" + cx + '+' + cy + '+', mapId) != 0)
				{
					break;
				}
			} while(true);
		}
	}

	/**
	 * Refreshes other players on the map at most every ten seconds. It removes the old 65 to 67
	 * marks, reads the server clock through time, fetches one entry for each of slots 1 to 3 with
	 * online.get_us and places each accepted entry through placePlayer. record is the local player
	 * record, used to skip the player's own entry in both of its label forms.
	 */
	public static void rcv(String record)
		throws Exception
	{
		if (Math.abs((Calendar.getInstance().get(Calendar.HOUR_OF_DAY)*3600 + Calendar.getInstance().get(Calendar.MINUTE)*60 + Calendar.getInstance().get(Calendar.SECOND)) - timer2) > 10)
		{
			timer2 = (Calendar.getInstance()).get(Calendar.HOUR_OF_DAY)*3600 + (Calendar.getInstance()).get(Calendar.MINUTE)*60 + (Calendar.getInstance()).get(Calendar.SECOND);
			// Three passes turn every old player mark back into an empty cell, so stale positions
			// disappear before new ones are placed.
			for(j = 1; 25 >= j; j++)
			{
				for(i = 1; 25 >= i; i++)
				{
					if(objectmap[i - 1][j - 1] == 65)
					{
						objectmap[i - 1][j - 1] = 101;
					}
				}

			}

			for(j = 1; 25 >= j; j++)
			{
				for(i = 1; 25 >= i; i++)
				{
					if(objectmap[i - 1][j - 1] == 66)
					{
						objectmap[i - 1][j - 1] = 101;
					}
				}

			}

			for(j = 1; 25 >= j; j++)
			{
				for(i = 1; 25 >= i; i++)
				{
					if(objectmap[i - 1][j - 1] == 67)
					{
						objectmap[i - 1][j - 1] = 101;
					}
				}

			}

			// The reply must start with two-digit hours, one separator and two-digit minutes.
			// Substrings 0-2 and 3-5 are combined into minutes since midnight, so "14:05" becomes
			// 14*60 + 5 = 845.
			String byte1 = time();

			byte1 = new String(byte1);

			// server time as minutes since midnight
			byte1 = Integer.toString(S.parseInt(byte1.substring(0, 2))*60 + S.parseInt(byte1.substring(3, 5)));

			byte1 = new String(byte1);

			// In each entry, characters 0-1 and 3-4 give its hours and minutes, word 2 the player
			// label, and words 3 and 4 the grid x and y read by placePlayer.
			String temp2 = online.get_us(1, mapId);
			// The filler is appended only to the slot 1 entry, before any of the checks below read
			// it.
			temp2 = temp2 + "1+1+1+1+1+1+1+1+1+1+1+1+e"; 
			temp2 = new String(temp2);

			// An entry passes the time test when its minute stamp is 0 to 4 minutes before the
			// server time. With the server at 845, an entry at 842 gives -3 and passes, while one
			// at 840 gives -5 and fails.
			if((underHero != 65) | (underHero != 66) | (underHero != 67))
			{
				// a player seen within the last five minutes who is not this player
				if(((S.parseInt(temp2.substring(0, 2))*60 + S.parseInt(temp2.substring(3, 5))) - S.parseInt(byte1) <= 0) & ((S.parseInt(temp2.substring(0, 2))*60 + S.parseInt(temp2.substring(3, 5))) - S.parseInt(byte1) > -5)
						& (cherrytext.getword(temp2, 2).compareTo(record.substring(0, 1) + connection.login + '(' + cherrytext.getword(record, 2) + ')') != 0)
						& (cherrytext.getword(temp2, 2).compareTo(String.valueOf(S.parseInt(record + "1")).substring(0, 1) + connection.login + '(' + cherrytext.getword(record, 2) + ')') != 0))
				{
					players[1 - 1] = cherrytext.getword(temp2, 2);
					placePlayer(temp2, 65);
				}
			}

			temp2 = online.get_us(2, mapId);

			temp2 = new String(temp2);

			if((underHero != 65) | (underHero != 66) | (underHero != 67))
			{
				// Slot 2 must also differ from the label currently held in slot 1, so the same
				// player is not drawn twice.
				if(((S.parseInt(temp2.substring(0, 2))*60 + S.parseInt(temp2.substring(3, 5))) - S.parseInt(byte1) <= 0) & ((S.parseInt(temp2.substring(0, 2))*60 + S.parseInt(temp2.substring(3, 5))) - S.parseInt(byte1) > -5)
						& (cherrytext.getword(temp2, 2).compareTo(record.substring(0, 1) + connection.login + '(' + cherrytext.getword(record, 2) + ')') != 0)
						& (cherrytext.getword(temp2, 2).compareTo(String.valueOf(S.parseInt(record + "1")).substring(0, 1) + connection.login + '(' + cherrytext.getword(record, 2) + ')') != 0)
						& (cherrytext.getword(temp2, 2).compareTo(players[1 - 1]) != 0))
				{
					players[2 - 1] = cherrytext.getword(temp2, 2);
					placePlayer(temp2, 66);
				}
			}

			temp2 = online.get_us(3, mapId);

			temp2 = new String(temp2);

			if((underHero != 65) | (underHero != 66) | (underHero != 67))
			{
				// Slot 3 must differ from the labels in both earlier slots.
				if(((S.parseInt(temp2.substring(0, 2))*60 + S.parseInt(temp2.substring(3, 5))) - S.parseInt(byte1) <= 0) & ((S.parseInt(temp2.substring(0, 2))*60 + S.parseInt(temp2.substring(3, 5))) - S.parseInt(byte1) > -5)
						& (cherrytext.getword(temp2, 2).compareTo(record.substring(0, 1) + connection.login + '(' + cherrytext.getword(record, 2) + ')') != 0)
						& (cherrytext.getword(temp2, 2).compareTo(String.valueOf(S.parseInt(record + "1")).substring(0, 1) + connection.login + '(' + cherrytext.getword(record, 2) + ')') != 0)
						& (cherrytext.getword(temp2, 2).compareTo(players[1 - 1]) != 0) & (cherrytext.getword(temp2, 2).compareTo(players[2 - 1]) != 0))
				{
					players[3 - 1] = cherrytext.getword(temp2, 2);
					placePlayer(temp2, 67);
				}
			}
		}
	}

	// Marks another player's position on the map if it lies inside the 25x25 grid.
	private static void placePlayer(String entry, int mark)
		throws Exception
	{
		// Words 3 and 4 of the entry are the 1-based grid x and y. Values outside 1 to 25 are
		// rejected below before any array access.
		int px = S.parseInt(cherrytext.getword(entry, 3));
		int py = S.parseInt(cherrytext.getword(entry, 4));
		if((px < 1) | (px > 25) | (py < 1) | (py > 25))
		{
			return;
		}
		int cell = objectmap[px - 1][py - 1];
		// A cell holding the hero (104), a teleport target (111) or a key pickup (114, 108, 121)
		// keeps its code. Any other cell, an enemy included, is overwritten by the player mark.
		if(cell != 104 & cell != 111 & cell != 114 & cell != 108 & cell != 121)
			objectmap[px - 1][py - 1] = mark;
	}

	/**
	 * Loads the player record into temp, then the tile images, both grids for the named map, the
	 * HUD images and a portrait set, and finally stores the map number in mp. Each map file must
	 * provide 25 lines of at least 25 characters, because every cell is read with charAt.
	 */
	public static void loadmap(String mapName)
		throws Exception
	{
		String t = connection.load();
		temp = new String(t);
		floor1 = Image.createImage("/floor1.png");
		floor2 = Image.createImage("/floor2.png");
		floor3 = Image.createImage("/floor3.png");
		floor3a = Image.createImage("/floor3a.png");
		floor4 = Image.createImage("/floor4.png");
		floor5 = Image.createImage("/floor5.png");
		floor6 = Image.createImage("/floor6.png");
		floor6a = Image.createImage("/floor6a.png");
		wall1 = Image.createImage("/wall1.png");
		wall2 = Image.createImage("/wall2.png");
		wall3 = Image.createImage("/wall3.png");
		wall4 = Image.createImage("/wall4.png");
		wall5 = Image.createImage("/wall5.png");
		wall6 = Image.createImage("/wall6.png");
		dor1 = Image.createImage("/dor1.png");
		dor2 = Image.createImage("/dor2.png");
		dor3 = Image.createImage("/dor3.png");
		dor4 = Image.createImage("/dor4.png");
		// Line gridY of the file becomes row gridY and character gridX becomes column gridX.
		// floormap stores the raw character code.
		map = S.openResource(String.valueOf('/') + mapName + "_map.txt");
		for(int gridY = 1; 25 >= gridY; gridY++)
		{
			String line = S.readLine(map);
			for(int gridX = 1; 25 >= gridX; gridX++)
			{
				floormap[gridX - 1][gridY - 1] = line.charAt(gridX - 1);
			}

		}

		map.close();
		// objectmap is read the same way from the _obj file, so the hero's starting cell is
		// whichever cell of that file holds 104.
		map = S.openResource(String.valueOf('/') + mapName + "_obj.txt");
		for(int gridY = 1; 25 >= gridY; gridY++)
		{
			String line = S.readLine(map);
			for(int gridX = 1; 25 >= gridX; gridX++)
			{
				objectmap[gridX - 1][gridY - 1] = line.charAt(gridX - 1);
			}

		}

		map.close();
		fon = Image.createImage("/fon.png");
		panel = Image.createImage("/panel.png");
		keypanel = Image.createImage("/keypanel.png");
		// Word 1 of the record selects the portrait set: "2" loads the fac2 images, and any other
		// value loads the fac1 images.
		if(cherrytext.getword(temp, 1).compareTo(String.valueOf('2')) != 0)
		{
			face[1 - 1] = Image.createImage("/fac1.png");
			face[2 - 1] = Image.createImage("/fac1a.png");
			face[3 - 1] = Image.createImage("/fac1b.png");
		} else
		{
			face[1 - 1] = Image.createImage("/fac2.png");
			face[2 - 1] = Image.createImage("/fac2a.png");
			face[3 - 1] = Image.createImage("/fac2b.png");
		}
		// The number starts at the third character of mapName; for example, a name "xx12" gives
		// 12.
		mp = S.parseInt(mapName.substring(2, mapName.length()));
	}

	/**
	 * For each class 1 to 6, loads the step images "/hero<n>a.png" to "/hero<n>d.png" into poses 0
	 * to 3 and "/hero<n>.png" into pose 4. For example, class 2's left step comes from
	 * "/hero2a.png".
	 */
	public static void loadheroes()
		throws Exception
	{
		for(i = 1; 6 >= i; i++)
		{
			hero[i - 1][1 - 1] = Image.createImage((new StringBuffer(String.valueOf((new StringBuffer(String.valueOf("/hero"))).append(i)
            .toString()))).append("a.png")
            .toString());
			hero[i - 1][2 - 1] = Image.createImage((new StringBuffer(String.valueOf((new StringBuffer(String.valueOf("/hero"))).append(i)
            .toString()))).append("b.png")
            .toString());
			hero[i - 1][3 - 1] = Image.createImage((new StringBuffer(String.valueOf((new StringBuffer(String.valueOf("/hero"))).append(i)
            .toString()))).append("c.png")
            .toString());
			hero[i - 1][4 - 1] = Image.createImage((new StringBuffer(String.valueOf((new StringBuffer(String.valueOf("/hero"))).append(i)
            .toString()))).append("d.png")
            .toString());
			hero[i - 1][5 - 1] = Image.createImage((new StringBuffer(String.valueOf((new StringBuffer(String.valueOf("/hero"))).append(i)
            .toString()))).append(".png")
            .toString());
		}

	}

	/**
	 * Sets animPhase to 1 so the first frames use phase 1, then fills the sprite slots that
	 * objectize draws. Indices 3 to 6 are not loaded here and keep whatever image they held.
	 */
	public static void loadobjects()
		throws Exception
	{
		animPhase = 1;
		object[1 - 1] = Image.createImage("/object1.png");
		object[2 - 1] = Image.createImage("/object2.png");
		object[3 - 1] = Image.createImage("/object3.png");
		object[9 - 1] = Image.createImage("/sw1.png");
		object[10 - 1] = Image.createImage("/sw2.png");
		object[11 - 1] = Image.createImage("/key1.png");
		object[12 - 1] = Image.createImage("/key2.png");
		object[13 - 1] = Image.createImage("/key3.png");
		object[15 - 1] = Image.createImage("/enemy1.png");
		object[16 - 1] = Image.createImage("/enemy2.png");
		object[17 - 1] = Image.createImage("/enemy3.png");
		object[18 - 1] = Image.createImage("/enemy4.png");
		object[19 - 1] = Image.createImage("/enemy5.png");
		object[20 - 1] = Image.createImage("/enemy6.png");
		object[14 - 1] = Image.createImage("/enemy7.png");
		object[8 - 1] = Image.createImage("/enemy8.png");
	}

	/**
	 * Paints the background, then every floor tile row by row. Cell (i, j) is placed at x = 60i -
	 * 4j + 6*offsetX + 10 and y = 40j + 3i + 4*offsetY + 10, which shears the grid. At offset 0,
	 * cell (1, 1) lands at (66, 53) and cell (2, 1) at (126, 56). Anchor 20 is Graphics.TOP |
	 * Graphics.LEFT.
	 */
	public static void floorize(int offsetX, int offsetY)
		throws Exception
	{
		M.G.drawImage(fon, 0, 0, 20);
		for(i = 1; 25 >= i; i++)
		{
			for(j = 1; 25 >= j; j++)
			{
				if(floormap[i - 1][j - 1] == 103)
				{
					M.G.drawImage(floor1, i*60 - j*4 + offsetX*6 + 10, j*40 + i*3 + offsetY*4 + 10, 20);
				}
				// Codes 115 and 98 both use floor2, and codes 116 and 84 both use floor5.
				if(floormap[i - 1][j - 1] == 115)
				{
					M.G.drawImage(floor2, i*60 - j*4 + offsetX*6 + 10, j*40 + i*3 + offsetY*4 + 10, 20);
				}
				if(floormap[i - 1][j - 1] == 98)
				{
					M.G.drawImage(floor2, i*60 - j*4 + offsetX*6 + 10, j*40 + i*3 + offsetY*4 + 10, 20);
				}
				if(floormap[i - 1][j - 1] == 100)
				{
					M.G.drawImage(floor4, i*60 - j*4 + offsetX*6 + 10, j*40 + i*3 + offsetY*4 + 10, 20);
				}
				if(floormap[i - 1][j - 1] == 116)
				{
					M.G.drawImage(floor5, i*60 - j*4 + offsetX*6 + 10, j*40 + i*3 + offsetY*4 + 10, 20);
				}
				if(floormap[i - 1][j - 1] == 84)
				{
					M.G.drawImage(floor5, i*60 - j*4 + offsetX*6 + 10, j*40 + i*3 + offsetY*4 + 10, 20);
				}
				// Codes 78 and 110 animate: phase -1 draws floor6 or floor3, and phase 1 draws the
				// "a" variant. While animPhase is still 0, neither code is drawn.
				if((animPhase == -1) & (floormap[i - 1][j - 1] == 78))
				{
					M.G.drawImage(floor6, i*60 - j*4 + offsetX*6 + 10, j*40 + i*3 + offsetY*4 + 10, 20);
				}
				if((animPhase == 1) & (floormap[i - 1][j - 1] == 78))
				{
					M.G.drawImage(floor6a, i*60 - j*4 + offsetX*6 + 10, j*40 + i*3 + offsetY*4 + 10, 20);
				}
				if((animPhase == -1) & (floormap[i - 1][j - 1] == 110))
				{
					M.G.drawImage(floor3, i*60 - j*4 + offsetX*6 + 10, j*40 + i*3 + offsetY*4 + 10, 20);
				}
				if((animPhase == 1) & (floormap[i - 1][j - 1] == 110))
				{
					M.G.drawImage(floor3a, i*60 - j*4 + offsetX*6 + 10, j*40 + i*3 + offsetY*4 + 10, 20);
				}
			}

		}

	}

	/**
	 * Draws objects, walls, doors and other players over the floor, then the HUD. Cells are
	 * visited row by row, and walls and doors are drawn in the same pass, 75 pixels above their
	 * cell, so a wall in a later row covers the sprites of earlier rows. Finding the 104 cell also
	 * sets cx and cy, which the login label, movement and snd read.
	 */
	public static void objectize(int offsetX, int offsetY, int heroClass)
		throws Exception
	{
		for(j = 1; 25 >= j; j++)
		{
			for(i = 1; 25 >= i; i++)
			{
				if(objectmap[i - 1][j - 1] == 104)
				{
					Lib_cherryfont.font(2);
					// The hero sprite is raised by the height of the class's pose 0 image so that
					// it stands on the cell's baseline; animPhase adds a one-pixel sway.
					M.G.drawImage(heroImage, i*60 - j*4 + offsetX*6 + 30 + animPhase, j*40 + i*3 + offsetY*4 - hero[heroClass - 1][1 - 1].getHeight() + 35, 20);
					cx = i;
					cy = j;
				}
				if(objectmap[i - 1][j - 1] == 98)
				{
					M.G.drawImage(object[1 - 1], i*60 - j*4 + offsetX*6 + 34, j*40 + i*3 + offsetY*4 - object[1 - 1].getHeight() + 35, 20);
				}
				if(objectmap[i - 1][j - 1] == 113)
				{
					M.G.drawImage(object[2 - 1], i*60 - j*4 + offsetX*6 + 26, j*40 + i*3 + offsetY*4 - object[2 - 1].getHeight() + 35, 20);
				}
				if(objectmap[i - 1][j - 1] == 118)
				{
					M.G.drawImage(object[3 - 1], i*60 - j*4 + offsetX*6 + 26, j*40 + i*3 + offsetY*4 - object[3 - 1].getHeight() + 35, 20);
				}
				if(objectmap[i - 1][j - 1] == 122)
				{
					// Enemy sprites use fixed vertical offsets per type rather than their image
					// height; for example, code 97 is raised 39 pixels and code 100 only 15.
					M.G.drawImage(object[15 - 1], i*60 - j*4 + offsetX*6 + 23 + animPhase, j*40 + i*3 + offsetY*4 - 20, 20);
				}
				if(objectmap[i - 1][j - 1] == 105)
				{
					M.G.drawImage(object[16 - 1], i*60 - j*4 + offsetX*6 + 25 + animPhase, j*40 + i*3 + offsetY*4 - 22, 20);
				}
				if(objectmap[i - 1][j - 1] == 106)
				{
					M.G.drawImage(object[8 - 1], i*60 - j*4 + offsetX*6 + 25 + animPhase, j*40 + i*3 + offsetY*4 - 22, 20);
				}
				if(objectmap[i - 1][j - 1] == 115)
				{
					M.G.drawImage(object[17 - 1], i*60 - j*4 + offsetX*6 + 24 + animPhase, j*40 + i*3 + offsetY*4 - 20, 20);
				}
				if(objectmap[i - 1][j - 1] == 100)
				{
					M.G.drawImage(object[18 - 1], i*60 - j*4 + offsetX*6 + 24 + animPhase, j*40 + i*3 + offsetY*4 - 15, 20);
				}
				if(objectmap[i - 1][j - 1] == 97)
				{
					M.G.drawImage(object[19 - 1], i*60 - j*4 + offsetX*6 + 22 + animPhase, j*40 + i*3 + offsetY*4 - 39, 20);
				}
				if(objectmap[i - 1][j - 1] == 99)
				{
					M.G.drawImage(object[20 - 1], i*60 - j*4 + offsetX*6 + 11 + animPhase, j*40 + i*3 + offsetY*4 - 30, 20);
				}
				if(objectmap[i - 1][j - 1] == 116)
				{
					M.G.drawImage(object[14 - 1], i*60 - j*4 + offsetX*6 + 26 + animPhase, j*40 + i*3 + offsetY*4 - 25, 20);
				}
				// In objectmap, codes 114, 108 and 121 are key pickups drawn from slots 10 to 12.
				// The same codes in floormap are doors, drawn below as dor1 to dor3.
				if(objectmap[i - 1][j - 1] == 114)
				{
					M.G.drawImage(object[11 - 1], i*60 - j*4 + offsetX*6 + 28, j*40 + i*3 + offsetY*4 + 13, 20);
				}
				if(objectmap[i - 1][j - 1] == 108)
				{
					M.G.drawImage(object[12 - 1], i*60 - j*4 + offsetX*6 + 28, j*40 + i*3 + offsetY*4 + 13, 20);
				}
				if(objectmap[i - 1][j - 1] == 121)
				{
					M.G.drawImage(object[13 - 1], i*60 - j*4 + offsetX*6 + 28, j*40 + i*3 + offsetY*4 + 13, 20);
				}
				if(floormap[i - 1][j - 1] == 49)
				{
					M.G.drawImage(wall1, i*60 - j*4 + offsetX*6 + 10, j*40 + i*3 + offsetY*4 - 75, 20);
				}
				if(floormap[i - 1][j - 1] == 50)
				{
					M.G.drawImage(wall2, i*60 - j*4 + offsetX*6 + 10, j*40 + i*3 + offsetY*4 - 75, 20);
				}
				if(floormap[i - 1][j - 1] == 51)
				{
					M.G.drawImage(wall3, i*60 - j*4 + offsetX*6 + 10, j*40 + i*3 + offsetY*4 - 75, 20);
				}
				if(floormap[i - 1][j - 1] == 52)
				{
					M.G.drawImage(wall4, i*60 - j*4 + offsetX*6 + 10, j*40 + i*3 + offsetY*4 - 75, 20);
				}
				if(floormap[i - 1][j - 1] == 53)
				{
					M.G.drawImage(wall5, i*60 - j*4 + offsetX*6 + 10, j*40 + i*3 + offsetY*4 - 75, 20);
				}
				if(floormap[i - 1][j - 1] == 54)
				{
					M.G.drawImage(wall6, i*60 - j*4 + offsetX*6 + 10, j*40 + i*3 + offsetY*4 - 75, 20);
				}
				if(floormap[i - 1][j - 1] == 114)
				{
					M.G.drawImage(dor1, i*60 - j*4 + offsetX*6 + 10, j*40 + i*3 + offsetY*4 - 75, 20);
				}
				if(floormap[i - 1][j - 1] == 108)
				{
					M.G.drawImage(dor2, i*60 - j*4 + offsetX*6 + 10, j*40 + i*3 + offsetY*4 - 75, 20);
				}
				if(floormap[i - 1][j - 1] == 121)
				{
					M.G.drawImage(dor3, i*60 - j*4 + offsetX*6 + 10, j*40 + i*3 + offsetY*4 - 75, 20);
				}
				// Door 107 uses dor4; it is the door that openSwitchDoor turns into floor 115.
				if(floormap[i - 1][j - 1] == 107)
				{
					M.G.drawImage(dor4, i*60 - j*4 + offsetX*6 + 10, j*40 + i*3 + offsetY*4 - 75, 20);
				}
				// For other players, the class digit at the start of the entry selects the hero
				// row, and pose 4 is drawn; the rest of the entry, name and level, is drawn above
				// the sprite. The lift uses the local hero's pose 0 height, not the other
				// player's.
				if(objectmap[i - 1][j - 1] == 65)
				{
					Lib_cherryfont.font(2);
					M.G.drawImage(hero[S.parseInt(players[1 - 1].substring(0, 1)) - 1][5 - 1], i*60 - j*4 + offsetX*6 + 33 + animPhase, j*40 + i*3 + offsetY*4 - hero[heroClass - 1][1 - 1].getHeight() + 35, 20);
					Lib_cherryfont.drawstring(players[1 - 1].substring(1, players[1 - 1].length()), i*60 - j*4 + offsetX*6 + 33, j*40 + i*3 + offsetY*4 - 33);
				}
				if(objectmap[i - 1][j - 1] == 66)
				{
					Lib_cherryfont.font(2);
					M.G.drawImage(hero[S.parseInt(players[2 - 1].substring(0, 1)) - 1][5 - 1], i*60 - j*4 + offsetX*6 + 33 + animPhase, j*40 + i*3 + offsetY*4 - hero[heroClass - 1][1 - 1].getHeight() + 35, 20);
					Lib_cherryfont.drawstring(players[2 - 1].substring(1, players[2 - 1].length()), i*60 - j*4 + offsetX*6 + 33, j*40 + i*3 + offsetY*4 - 33);
				}
				if(objectmap[i - 1][j - 1] == 67)
				{
					Lib_cherryfont.font(2);
					M.G.drawImage(hero[S.parseInt(players[3 - 1].substring(0, 1)) - 1][5 - 1], i*60 - j*4 + offsetX*6 + 33 + animPhase, j*40 + i*3 + offsetY*4 - hero[heroClass - 1][1 - 1].getHeight() + 35, 20);
					Lib_cherryfont.drawstring(players[3 - 1].substring(1, players[3 - 1].length()), i*60 - j*4 + offsetX*6 + 33, j*40 + i*3 + offsetY*4 - 33);
				}
				// Switch code 117 uses slot 8 and the thrown switch 85 uses slot 9; movement
				// changes 117 into 85.
				if(objectmap[i - 1][j - 1] == 117)
				{
					M.G.drawImage(object[9 - 1], i*60 - j*4 + offsetX*6 + 25, j*40 + i*3 + offsetY*4, 20);
				}
				if(objectmap[i - 1][j - 1] == 85)
				{
					M.G.drawImage(object[10 - 1], i*60 - j*4 + offsetX*6 + 25, j*40 + i*3 + offsetY*4, 20);
				}
			}

		}

		// Drawn after the loop from cx and cy, so the login sits over the hero cell found in this
		// pass. If no 104 cell exists, it stays over the previous position.
		Lib_cherryfont.drawstring(connection.login, cx*60 - cy*4 + offsetX*6 + 33, cy*40 + cx*3 + offsetY*4 - 33);
		M.G.drawImage(keypanel, M.I.getWidth() - 55, 0, 20);
		M.G.drawImage(panel, 0, M.I.getHeight() - 30, 20);
		// The portrait index is animPhase + 1: 2 in phase 1, 0 in phase -1, and 1 only while
		// animPhase is still 0.
		M.G.drawImage(face[animPhase + 2 - 1], 2, M.I.getHeight() - 29, 20); 
		Lib_cherryfont.font(0);
		// Word 2 is placed at (screen width - its text width) / 2, passed through F.fI and F.tI,
		// minus 60; word 4 is placed the same way plus 75. Words 5 to 11 fill a grid at x 100, 121
		// and 142, with rows 9 pixels apart.
		Lib_cherryfont.drawstring(cherrytext.getword(temp, 2), F.tI(F.fI((M.I.getWidth() - Lib_cherryfont.textwidth(cherrytext.getword(temp, 2)))/2)) - 60, M.I.getHeight() - 32);
		Lib_cherryfont.drawstring(cherrytext.getword(temp, 4), F.tI(F.fI((M.I.getWidth() - Lib_cherryfont.textwidth(cherrytext.getword(temp, 4)))/2)) + 75, M.I.getHeight() - 32);
		Lib_cherryfont.font(2);
		Lib_cherryfont.drawstring(cherrytext.getword(temp, 5), 100, M.I.getHeight() - 31);
		Lib_cherryfont.drawstring(cherrytext.getword(temp, 6), 100, M.I.getHeight() - 22);
		Lib_cherryfont.drawstring(cherrytext.getword(temp, 7), 100, M.I.getHeight() - 13);
		Lib_cherryfont.drawstring(cherrytext.getword(temp, 8), 121, M.I.getHeight() - 31);
		Lib_cherryfont.drawstring(cherrytext.getword(temp, 9), 121, M.I.getHeight() - 22);
		Lib_cherryfont.drawstring(cherrytext.getword(temp, 10), 121, M.I.getHeight() - 13);
		Lib_cherryfont.drawstring(cherrytext.getword(temp, 11), 142, M.I.getHeight() - 31);
		// A non-zero doorKeys entry shows the matching key icon in the top-right panel; the icons
		// are 17 pixels apart.
		if (doorKeys[1-1] != 0)
		{
			M.G.drawImage(object[11 - 1], M.I.getWidth() - 51, 2, 20);
		}
		if (doorKeys[2-1] != 0)
		{
			M.G.drawImage(object[12 - 1], M.I.getWidth() - 34, 2, 20);
		}
		if (doorKeys[3-1] != 0)
		{
			M.G.drawImage(object[13 - 1], M.I.getWidth() - 17, 2, 20);
		}
	}

	/**
	 * Shows a character sheet for heroClass and the record in temp. It darkens the screen with
	 * blacken.png, then draws the portrait, login, level, experience against the level's
	 * threshold, class label, morale, and derived health, attack and armour. It then blocks until
	 * a key is pressed. Word 1 is the class digit 1 to 6 and word 2 the level.
	 */
	public static void pause_menu(int heroClass)
		throws Exception
	{
		Image image = Image.createImage(1, 1);
		String maxExp = new String();
		String name = new String();
		// Each class digit from 1 to 6 selects a fixed label; any other value leaves name empty.
		if(cherrytext.getword(temp, 1).compareTo(String.valueOf('1')) == 0)
		{
			name = new String("\u041c\u043e\u0440\u043f\u0435\u0445");
		}
		if(cherrytext.getword(temp, 1).compareTo(String.valueOf('2')) == 0)
		{
			name = new String("\u0420\u0430\u0437\u0432\u0435\u0434\u0447\u0438\u0446\u0430");
		}
		if(cherrytext.getword(temp, 1).compareTo(String.valueOf('3')) == 0)
		{
			name = new String("\u041f\u0443\u043b\u0435\u043c\u0435\u0442\u0447\u0438\u043a");
		}
		if(cherrytext.getword(temp, 1).compareTo(String.valueOf('4')) == 0)
		{
			name = new String("\u0418\u043d\u0436\u0435\u043d\u0435\u0440");
		}
		if(cherrytext.getword(temp, 1).compareTo(String.valueOf('5')) == 0)
		{
			name = new String("\u0423\u043f\u0440\u0430\u0432\u043b\u044f\u0435\u043c\u044b\u0439 \u0440\u043e\u0431\u043e\u0442");
		}
		if(cherrytext.getword(temp, 1).compareTo(String.valueOf('6')) == 0)
		{
			name = new String("\u041a\u043e\u043c\u0430\u043d\u0434\u043e\u0441");
		}
		// att and arm both start as the level (word 2) plus word 11, and hp is 1000 times that
		// sum. For example, level 3 with word 11 of 2 gives att 5, arm 5 and hp 5000.
		int att = S.parseInt(cherrytext.getword(temp, 2)) + S.parseInt(cherrytext.getword(temp, 11));
		int arm = S.parseInt(cherrytext.getword(temp, 2)) + S.parseInt(cherrytext.getword(temp, 11));
		int hp = 1000*S.parseInt(cherrytext.getword(temp, 2)) + 1000*S.parseInt(cherrytext.getword(temp, 11));
		// Class bonuses: classes 1 and 6 add 600 health, classes 2 and 5 add one armour, and
		// classes 3 and 4 add one attack. Class 1 in the example above therefore has hp 5600.
		if(S.parseInt(cherrytext.getword(temp, 1)) == 1)
		{
			hp += 600;
		}
		if(S.parseInt(cherrytext.getword(temp, 1)) == 2)
		{
			arm++;
		}
		if(S.parseInt(cherrytext.getword(temp, 1)) == 3)
		{
			att++;
		}
		if(S.parseInt(cherrytext.getword(temp, 1)) == 6)
		{
			hp += 600;
		}
		if(S.parseInt(cherrytext.getword(temp, 1)) == 5)
		{
			arm++;
		}
		if(S.parseInt(cherrytext.getword(temp, 1)) == 4)
		{
			att++;
		}
		// The attack line shows att passed through F.fI, F.mul and F.tI with this multiplier, not
		// att itself.
		int multiplier = F.fI(0, 80000);
		int shownAttack = F.tI(F.mul(F.fI(att), multiplier));
		Lib_cherryfont.font(2);

		image = Image.createImage("/blacken.png");

		// Sets the experience threshold from the level word, from 1000 at level 1 to 300000000 at
		// level 24. Level 25 shows "unlimited". Comparisons are exact, so any other word, such as
		// "07", leaves maxExp empty.
		if(cherrytext.getword(temp, 2).compareTo(String.valueOf('1')) == 0)
		{
			maxExp = new String("1000");
		}
		if(cherrytext.getword(temp, 2).compareTo(String.valueOf('2')) == 0)
		{
			maxExp = new String("3000");
		}
		if(cherrytext.getword(temp, 2).compareTo(String.valueOf('3')) == 0)
		{
			maxExp = new String("7000");
		}
		if(cherrytext.getword(temp, 2).compareTo(String.valueOf('4')) == 0)
		{
			maxExp = new String("15000");
		}
		if(cherrytext.getword(temp, 2).compareTo(String.valueOf('5')) == 0)
		{
			maxExp = new String("30000");
		}
		if(cherrytext.getword(temp, 2).compareTo(String.valueOf('6')) == 0)
		{
			maxExp = new String("60000");
		}
		if(cherrytext.getword(temp, 2).compareTo(String.valueOf('7')) == 0)
		{
			maxExp = new String("100000");
		}
		if(cherrytext.getword(temp, 2).compareTo(String.valueOf('8')) == 0)
		{
			maxExp = new String("150000");
		}
		if(cherrytext.getword(temp, 2).compareTo(String.valueOf('9')) == 0)
		{
			maxExp = new String("220000");
		}
		if(cherrytext.getword(temp, 2).compareTo("10") == 0)
		{
			maxExp = new String("300000");
		}
		if(cherrytext.getword(temp, 2).compareTo("11") == 0)
		{
			maxExp = new String("400000");
		}
		if(cherrytext.getword(temp, 2).compareTo("12") == 0)
		{
			maxExp = new String("500000");
		}
		if(cherrytext.getword(temp, 2).compareTo("13") == 0)
		{
			maxExp = new String("700000");
		}
		if(cherrytext.getword(temp, 2).compareTo("14") == 0)
		{
			maxExp = new String("1000000");
		}
		if(cherrytext.getword(temp, 2).compareTo("15") == 0)
		{
			maxExp = new String("1500000");
		}
		if(cherrytext.getword(temp, 2).compareTo("16") == 0)
		{
			maxExp = new String("2500000");
		}
		if(cherrytext.getword(temp, 2).compareTo("17") == 0)
		{
			maxExp = new String("5000000");
		}
		if(cherrytext.getword(temp, 2).compareTo("18") == 0)
		{
			maxExp = new String("10000000");
		}
		if(cherrytext.getword(temp, 2).compareTo("19") == 0)
		{
			maxExp = new String("17500000");
		}
		if(cherrytext.getword(temp, 2).compareTo("20") == 0)
		{
			maxExp = new String("30000000");
		}
		if(cherrytext.getword(temp, 2).compareTo("21") == 0)
		{
			maxExp = new String("50000000");
		}
		if(cherrytext.getword(temp, 2).compareTo("22") == 0)
		{
			maxExp = new String("100000000");
		}
		if(cherrytext.getword(temp, 2).compareTo("23") == 0)
		{
			maxExp = new String("175000000");
		}
		if(cherrytext.getword(temp, 2).compareTo("24") == 0)
		{
			maxExp = new String("300000000");
		}
		if(cherrytext.getword(temp, 2).compareTo("25") == 0)
		{
			maxExp = new String("unlimited");
		}
		// wait until the key is released
		while(M.KP != 0) ;
		// The overlay is drawn and repainted fifteen times in a row before the sheet is drawn over
		// it.
		for(i = 1; 15 >= i; i++)
		{
			M.G.drawImage(image, 0, 0, 20);
			M.T.repaint();
			M.T.serviceRepaints();
		}

		// The pose 4 portrait is placed in the 37-pixel-wide frame at 25 plus (37 - width) / 2,
		// passed through F.fI and F.tI. A 25-pixel image therefore starts at about x 31.
		M.G.drawImage(hero[heroClass - 1][5 - 1], 25 + F.tI(F.fI(((37 - hero[heroClass - 1][5 - 1].getWidth())*1)/2)), 15, 20);
		M.G.setColor(225, 0, 0);
		// Two nested rectangles form a two-pixel red border around the 37x56 portrait area.
		M.G.drawRect(25, 15, 37, 56);
		M.G.drawRect(24, 14, 39, 58);
		Lib_cherryfont.drawstring(connection.login, 75, 15);
		Lib_cherryfont.drawstring("\u0423\u0440\u043e\u0432\u0435\u043d\u044c " + cherrytext.getword(temp, 2), 75, 25);
		Lib_cherryfont.drawstring("\u041e\u043f\u044b\u0442 " + cherrytext.getword(temp, 3) + '/' + maxExp, 75, 35);
		Lib_cherryfont.drawstring("\u041a\u043b\u0430\u0441\u0441 - " + name, 25, 75);
		// Word 12 equal to "1" selects the first morale label; any other value selects the second.
		if(cherrytext.getword(temp, 12).compareTo(String.valueOf('1')) == 0)
		{
			Lib_cherryfont.drawstring("\u041c\u043e\u0440\u0430\u043b\u044c - \u043f\u043e\u043b\u043e\u0436\u0438\u0442\u0435\u043b\u044c\u043d\u0430\u044f", 25, 85);
		} else
		{
			Lib_cherryfont.drawstring("\u041c\u043e\u0440\u0430\u043b\u044c - \u043e\u0442\u0440\u0438\u0446\u0430\u0442\u0435\u043b\u044c\u043d\u0430\u044f", 25, 85);
		}
		Lib_cherryfont.drawstring("\u0417\u0434\u043e\u0440\u043e\u0432\u044c\u0435 " + hp, 25, 105);
		Lib_cherryfont.drawstring("\u0410\u0442\u0430\u043a\u0430    " + shownAttack, 25, 115);
		Lib_cherryfont.drawstring("\u0417\u0430\u0449\u0438\u0442\u0430   " + arm, 25, 125);
		
		M.T.repaint();
		M.T.serviceRepaints();
		
		// Busy-waits until M.KP becomes non-zero, so the sheet stays until a key is pressed;
		// nothing is redrawn meanwhile.
		do
		{
			if(M.KP != 0)
			{
				break;
			}
		} while(true);
	}

	// Puts the stored object back and moves the hero onto the teleport target (111 or 79).
	public static void tp(int cl)
		throws Exception
	{
		// The hero's current cell gets back the code it covered. cx and cy are not changed here;
		// they catch up when objectize next finds the 104 cell.
		objectmap[cx - 1][cy - 1] = underHero;
		for(j = 1; 25 >= j; j++)
		{
			for(i = 1; 25 >= i; i++)
			{
				// cl selects the target. Any non-zero cl converts 111 cells, and ~cl is non-zero
				// for every cl except -1. So tp(-1) converts only 111 cells, tp(0) only 79 cells,
				// and a value such as 1 would convert both.
				if((cl != 0) & (objectmap[i - 1][j - 1] == 111))
				{
					objectmap[i - 1][j - 1] = 104;
				}
				if((~cl != 0) & (objectmap[i - 1][j - 1] == 79))
				{
					objectmap[i - 1][j - 1] = 104;
				}
			}

		}

		// underHero takes the target code, so the teleport mark is written back when the hero
		// steps off it.
		if(cl != 0)
		{
			underHero = 111;
		} else
		{
			underHero = 79;
		}
	}

	/**
	 * Challenges the other player shown with mark "A", "B" or "C" (slots 1 to 3). It shows a
	 * loading screen, splits the slot's entry into name and level, runs battle.fight, then sends
	 * the result in a GET request that names the opponent. If field 12 of the result, read by
	 * cherrytext.getplus, is "1", it clears the player marks and saves the result; otherwise it
	 * sets r to 1.
	 */
	public static void vs(String mark)
		throws Exception
	{
		HttpHelper httpconnection = new HttpHelper();
		String byte1 = new String();
		String name = new String();
		String level = new String();
		String result = new String();
		int enemyplace = 0;
		// Only "A", "B" and "C" set a slot, so mark must be one of them. movement passes the
		// character of the 65 to 67 code found next to the hero.
		if(mark.compareTo(String.valueOf('A')) == 0)
		{
			enemyplace = 1;
		}
		if(mark.compareTo(String.valueOf('B')) == 0)
		{
			enemyplace = 2;
		}
		if(mark.compareTo(String.valueOf('C')) == 0)
		{
			enemyplace = 3;
		}
		Lib_cherryfont.font(0);
		M.G.drawImage(Image.createImage("/city.png"), F.tI(F.fI((M.I.getWidth() - 240)/2)), F.tI(F.fI((M.I.getHeight() - 320)/2)), 20);
		Lib_cherryfont.drawstring("\u0417\u0430\u0433\u0440\u0443\u0437\u043a\u0430...", F.tI(F.fI((M.I.getWidth() - Lib_cherryfont.textwidth("\u0417\u0430\u0433\u0440\u0443\u0437\u043a\u0430..."))/2)), 140);
		M.T.repaint();
		M.T.serviceRepaints();
		// player entry looks like "<type><name>(<level>)"
		int charIndex = 1;
		// Parsing starts after the class digit, at index 1. Characters up to "(" form the name and
		// characters up to ")" the level, so "3abc(7)" gives name "abc" and level "7". An entry
		// lacking either bracket runs past its end and substring throws.
		do
		{
			byte1 = players[enemyplace - 1].substring(charIndex, charIndex + 1);
			byte1 = new String(byte1);
			if(byte1.compareTo(String.valueOf('(')) != 0)
			{
				name = new String((new StringBuffer(String.valueOf(name))).append(byte1)
                .toString());
			}
			charIndex++;
		} while(byte1.compareTo(String.valueOf('(')) != 0);
		do
		{
			byte1 = players[enemyplace - 1].substring(charIndex, charIndex + 1);
			byte1 = new String(byte1);
			if(byte1.compareTo(String.valueOf(')')) != 0)
			{
				level = new String((new StringBuffer(String.valueOf(level))).append(byte1)
                .toString());
			}
			charIndex++;
		} while(byte1.compareTo(String.valueOf(')')) != 0);
		Lib_cherryfont.font(1);

		// The opponent is described by the name, " 0 ", the level and a fixed run of fields ending
		// in "e". The last two arguments are 1 and 0 here, where chk passes 1 and -1.
		result = battle.fight(connection.login, name + " 0 " + level + " 1 1 1 0 0 0 0 0 0 e ", connection.load(), 1, 0);

		result = new String(result);
		do
		{
			// The request is repeated while open returns 0. The query carries the login, "+", the
			// result and an encoded CR LF. The response code is drawn at (2, 320), and the reply
			// is read into byte1 before the connection closes.
			if(httpconnection.open("http://server.example/private.php3?login=" + name + "&action=say&info="
					+ connection.login + '+' + result + "%0d%0a") == 0)
			{
				continue;
			}
			httpconnection.setRequestMethod("GET");
			httpconnection.setRequestProperty("User-agent", "Opera Mini 9.25");
			M.G.drawString((new StringBuffer(String.valueOf(httpconnection.getResponseCode()))).toString(), 2, 320, 20);
			byte1 = httpconnection.readResponse();
			byte1 = new String(byte1);
			httpconnection.close();
			break;
		} while(true);
		// When field 12 is "1", every player mark is cleared and the result is saved, retrying
		// until connection.save returns non-zero, then reloaded. Any other value sets r to 1,
		// which makes movement skip its r-guarded steps.
		if(cherrytext.getplus(result, 12).compareTo(String.valueOf('1')) == 0)
		{
			for(j = 1; 25 >= j; j++)
			{
				for(int gridX = 1; 25 >= gridX; gridX++)
				{
					if(objectmap[gridX - 1][j - 1] == 65)
					{
						objectmap[gridX - 1][j - 1] = 101;
					}
				}

			}

			for(j = 1; 25 >= j; j++)
			{
				for(int gridX = 1; 25 >= gridX; gridX++)
				{
					if(objectmap[gridX - 1][j - 1] == 66)
					{
						objectmap[gridX - 1][j - 1] = 101;
					}
				}

			}

			for(j = 1; 25 >= j; j++)
			{
				for(int gridX = 1; 25 >= gridX; gridX++)
				{
					if(objectmap[gridX - 1][j - 1] == 67)
					{
						objectmap[gridX - 1][j - 1] = 101;
					}
				}

			}

			do
			{
				if((connection.save(result)) == 0)
				{
					continue;
				}
				connection.load();
				break;
			} while(true);
		} else
		{
			r = 1;
		}
	}

	/**
	 * Reads the player's pending message from the server. A reply that is neither empty nor "0" is
	 * used as an opponent and fought at once with battle.fight. Then "0" is posted under the
	 * player's own login, and the outcome is handled as in vs.
	 */
	public static void chk()
		throws Exception
	{
		HttpHelper httpconnection = new HttpHelper();
		String msg = new String();
		do
		{
			// The request is repeated until open returns non-zero. The reply passes through
			// cherrytext.denter before the emptiness checks below.
			if(httpconnection.open("http://server.example/private.php3?login=" + connection.login + "&action=read&info=0") == 0)
			{
				continue;
			}
			httpconnection.setRequestMethod("GET");
			httpconnection.setRequestProperty("User-agent", "Opera Mini 9.25");
			M.G.drawString((new StringBuffer(String.valueOf(httpconnection.getResponseCode()))).toString(), 2, 320, 20);
			msg = cherrytext.denter(httpconnection.readResponse());
			msg = new String(msg);
			httpconnection.close();
			break;
		} while(true);
		if((msg.compareTo("") != 0) & (msg.compareTo(String.valueOf('0')) != 0))
		{
			Lib_cherryfont.font(0);
			M.G.drawImage(Image.createImage("/city.png"), F.tI(F.fI((M.I.getWidth() - 240)/2)), F.tI(F.fI((M.I.getHeight() - 320)/2)), 20);
			Lib_cherryfont.drawstring("\u0417\u0430\u0433\u0440\u0443\u0437\u043a\u0430...", F.tI(F.fI((M.I.getWidth() - Lib_cherryfont.textwidth("\u0417\u0430\u0433\u0440\u0443\u0437\u043a\u0430..."))/2)), 140);
			M.T.repaint();
			M.T.serviceRepaints();
			// The message text itself serves as the opponent description for battle.fight.
			String result = battle.fight(connection.login, msg, connection.load(), 1, -1);
			result = new String(result);
			do
			{
				// Posts "0" followed by an encoded CR LF under the player's own login; this
				// happens before the result is checked.
				if(httpconnection.open("http://server.example/private.php3?login=" + connection.login + "&action=say&info=0%0d%0a") == 0)
				{
					continue;
				}
				httpconnection.setRequestMethod("GET");
				httpconnection.setRequestProperty("User-agent", "Opera Mini 9.25");
				M.G.drawString((new StringBuffer(String.valueOf(httpconnection.getResponseCode()))).toString(), 2, 320, 20);
				httpconnection.readResponse();
				httpconnection.close();
				break;
			} while(true);
			if(cherrytext.getplus(result, 12).compareTo(String.valueOf('1')) == 0)
			{
				for(j = 1; 25 >= j; j++)
				{
					for(int gridX = 1; 25 >= gridX; gridX++)
					{
						if(objectmap[gridX - 1][j - 1] == 65)
						{
							objectmap[gridX - 1][j - 1] = 101;
						}
					}

				}

				for(j = 1; 25 >= j; j++)
				{
					for(int gridX = 1; 25 >= gridX; gridX++)
					{
						if(objectmap[gridX - 1][j - 1] == 66)
						{
							objectmap[gridX - 1][j - 1] = 101;
						}
					}

				}

				for(j = 1; 25 >= j; j++)
				{
					for(int gridX = 1; 25 >= gridX; gridX++)
					{
						if(objectmap[gridX - 1][j - 1] == 67)
						{
							objectmap[gridX - 1][j - 1] = 101;
						}
					}

				}

				do
				{
					if((connection.save(result)) == 0)
					{
						continue;
					}
					connection.load();
					break;
				} while(true);
			} else
			{
				r = 1;
			}
		}
	}

	/**
	 * Runs one game step for heroClass: timed network jobs, fights with adjacent enemies, player
	 * challenges, switches, teleports, doors, win.execute cells, key pickup, and finally a step in
	 * the direction of key. Every neighbour read uses cx ± 1 and cy ± 1, so the hero must not
	 * stand on the outer ring of the grid. Once r is non-zero, the r-guarded steps are skipped.
	 */
	public static void movement(int heroClass)
		throws Exception
	{
		String byte1 = new String();
		// Jobs are tied to the second of the minute: rcv at 0 and 30, snd at 3 and 33, chk at 6
		// and 36. Each one fires on every call made during that second. rcv and snd limit
		// themselves to once per ten seconds; chk has no such timer.
		if(Calendar.getInstance().get(Calendar.SECOND) == 0 | Calendar.getInstance().get(Calendar.SECOND) == 30)
		{
			rcv(temp);
		}
		if(Calendar.getInstance().get(Calendar.SECOND) == 3 | Calendar.getInstance().get(Calendar.SECOND) == 33)
		{
			snd();
		}
		if(Calendar.getInstance().get(Calendar.SECOND) == 6 | Calendar.getInstance().get(Calendar.SECOND) == 36)
		{
			chk();
		}
		// tipe comes from the floor under the hero: 115 gives 1, 100 gives 2, and any other floor
		// keeps the last value for the battles below.
		if(floormap[cx - 1][cy - 1] == 115)
		{
			tipe = 1;
		}
		if (floormap[cx - 1][cy - 1] == 100)
		{
			tipe = 2;
		}
		// Each enemy code is checked left, right, up and down in turn, and every block is skipped
		// once r is set. The left block also looks at the other sides: left, up and right all
		// holding the code calls battle.tight, left and right calls battle.dight, and otherwise
		// battle.fight runs. The cell below is not part of these groups.
		if(!(r == 0))
		{
			;
		} else
		if(objectmap[cx - 1 - 1][cy - 1] == 122)
		{
			if((objectmap[cx - 1][cy - 1 - 1] == 122) & (objectmap[cx + 1 - 1][cy - 1] == 122))
			{
				byte1 = battle.tight(connection.login, "\u0417\u043e\u043c\u0431\u0438", connection.load(), tipe, 0);
				temp = new String(byte1);
			} else
			if(objectmap[cx + 1 - 1][cy - 1] == 122)
			{
				byte1 = battle.dight(connection.login, "\u0417\u043e\u043c\u0431\u0438", connection.load(), tipe, 0);
				temp = new String(byte1);
			} else
			{
				byte1 = battle.fight(connection.login, "\u0417\u043e\u043c\u0431\u0438", connection.load(), tipe, 0);
				temp = new String(byte1);
			}
			byte1 = new String(byte1);
			// When field 12 of the result is "1", the left enemy and any matching enemy up or
			// right are cleared, the result is saved (retrying until save returns non-zero), and
			// temp is reloaded. Otherwise r becomes 1 and temp keeps the battle result.
			if(cherrytext.getplus(byte1, 12).compareTo(String.valueOf('1')) == 0)
			{
				objectmap[cx - 1 - 1][cy - 1] = 101;
				if(objectmap[cx + 1 - 1][cy - 1] == 122)
				{
					objectmap[cx + 1 - 1][cy - 1] = 101;
				}
				if(objectmap[cx - 1][cy - 1 - 1] == 122)
				{
					objectmap[cx - 1][cy - 1 - 1] = 101;
				}
				do
				{
					if((connection.save(byte1)) == 0)
					{
						continue;
					}
					temp = connection.load();
					temp = new String(temp);
					break;
				} while(true);
			} else
			{
				r = 1;
			}
		}
		// When the left block did not fire, a lone enemy on the right is fought. After a group win
		// above, the right cell is already 101, so the fight does not repeat.
		if(!(r == 0))
		{
			;
		} else
		if(objectmap[cx + 1 - 1][cy - 1] == 122)
		{
			byte1 = battle.fight(connection.login, "\u0417\u043e\u043c\u0431\u0438", connection.load(), tipe, 0);
			byte1 = new String(byte1);
			temp = new String(byte1);
			if(cherrytext.getplus(byte1, 12).compareTo(String.valueOf('1')) == 0)
			{
				objectmap[cx + 1 - 1][cy - 1] = 101;
				do
				{
					if((connection.save(byte1)) == 0)
					{
						continue;
					}
					temp = connection.load();
					temp = new String(temp);
					break;
				} while(true);
			} else
			{
				r = 1;
			}
		}
		// Up and down are fought one cell at a time; a group win above has already cleared a
		// matching up cell.
		if(!(r == 0))
		{
			;
		} else
		if(objectmap[cx - 1][cy - 1 - 1] == 122)
		{
			byte1 = battle.fight(connection.login, "\u0417\u043e\u043c\u0431\u0438", connection.load(), tipe, 0);
			byte1 = new String(byte1);
			temp = new String(byte1);
			if(cherrytext.getplus(byte1, 12).compareTo(String.valueOf('1')) == 0)
			{
				objectmap[cx - 1][cy - 1 - 1] = 101;
				do
				{
					if((connection.save(byte1)) == 0)
					{
						continue;
					}
					temp = connection.load();
					temp = new String(temp);
					break;
				} while(true);
			} else
			{
				r = 1;
			}
		}
		if(!(r == 0))
		{
			;
		} else
		if(objectmap[cx - 1][cy + 1 - 1] == 122)
		{
			byte1 = battle.fight(connection.login, "\u0417\u043e\u043c\u0431\u0438", connection.load(), tipe, 0);
			byte1 = new String(byte1);
			temp = new String(byte1);
			if(cherrytext.getplus(byte1, 12).compareTo(String.valueOf('1')) == 0)
			{
				objectmap[cx - 1][cy + 1 - 1] = 101;
				do
				{
					if((connection.save(byte1)) == 0)
					{
						continue;
					}
					temp = connection.load();
					temp = new String(temp);
					break;
				} while(true);
			} else
			{
				r = 1;
			}
		}
		// The same pattern for object code 115, drawn from slot 16. It is an objectmap code and
		// unrelated to floor code 115.
		if(!(r == 0))
		{
			;
		} else
		if(objectmap[cx - 1 - 1][cy - 1] == 115)
		{
			if((objectmap[cx - 1][cy - 1 - 1] == 115) & (objectmap[cx + 1 - 1][cy - 1] == 115))
			{
				byte1 = battle.tight(connection.login, "\u041e\u0445\u043e\u0442\u043d\u0438\u043a", connection.load(), tipe, 0);
				temp = new String(byte1);
			} else
			if(objectmap[cx + 1 - 1][cy - 1] == 115)
			{
				byte1 = battle.dight(connection.login, "\u041e\u0445\u043e\u0442\u043d\u0438\u043a", connection.load(), tipe, 0);
				temp = new String(byte1);
			} else
			{
				byte1 = battle.fight(connection.login, "\u041e\u0445\u043e\u0442\u043d\u0438\u043a", connection.load(), tipe, 0);
				temp = new String(byte1);
			}
			byte1 = new String(byte1);
			if(cherrytext.getplus(byte1, 12).compareTo(String.valueOf('1')) == 0)
			{
				objectmap[cx - 1 - 1][cy - 1] = 101;
				if(objectmap[cx + 1 - 1][cy - 1] == 115)
				{
					objectmap[cx + 1 - 1][cy - 1] = 101;
				}
				if(objectmap[cx - 1][cy - 1 - 1] == 115)
				{
					objectmap[cx - 1][cy - 1 - 1] = 101;
				}
				do
				{
					if((connection.save(byte1)) == 0)
					{
						continue;
					}
					temp = connection.load();
					temp = new String(temp);
					break;
				} while(true);
			} else
			{
				r = 1;
			}
		}
		if(!(r == 0))
		{
			;
		} else
		if(objectmap[cx + 1 - 1][cy - 1] == 115)
		{
			byte1 = battle.fight(connection.login, "\u041e\u0445\u043e\u0442\u043d\u0438\u043a", connection.load(), tipe, 0);
			byte1 = new String(byte1);
			temp = new String(byte1);
			if(cherrytext.getplus(byte1, 12).compareTo(String.valueOf('1')) == 0)
			{
				objectmap[cx + 1 - 1][cy - 1] = 101;
				do
				{
					if((connection.save(byte1)) == 0)
					{
						continue;
					}
					temp = connection.load();
					temp = new String(temp);
					break;
				} while(true);
			} else
			{
				r = 1;
			}
		}
		if(!(r == 0))
		{
			;
		} else
		if(objectmap[cx - 1][cy - 1 - 1] == 115)
		{
			byte1 = battle.fight(connection.login, "\u041e\u0445\u043e\u0442\u043d\u0438\u043a", connection.load(), tipe, 0);
			byte1 = new String(byte1);
			temp = new String(byte1);
			if(cherrytext.getplus(byte1, 12).compareTo(String.valueOf('1')) == 0)
			{
				objectmap[cx - 1][cy - 1 - 1] = 101;
				do
				{
					if((connection.save(byte1)) == 0)
					{
						continue;
					}
					temp = connection.load();
					temp = new String(temp);
					break;
				} while(true);
			} else
			{
				r = 1;
			}
		}
		if(!(r == 0))
		{
			;
		} else
		if(objectmap[cx - 1][cy + 1 - 1] == 115)
		{
			byte1 = battle.fight(connection.login, "\u041e\u0445\u043e\u0442\u043d\u0438\u043a", connection.load(), tipe, 0);
			byte1 = new String(byte1);
			temp = new String(byte1);
			if(cherrytext.getplus(byte1, 12).compareTo(String.valueOf('1')) == 0)
			{
				objectmap[cx - 1][cy + 1 - 1] = 101;
				do
				{
					if((connection.save(byte1)) == 0)
					{
						continue;
					}
					temp = connection.load();
					temp = new String(temp);
					break;
				} while(true);
			} else
			{
				r = 1;
			}
		}
		// Code 100 enemies, drawn from slot 17, follow the same group rules with their own fixed
		// name.
		if(!(r == 0))
		{
			;
		} else
		if(objectmap[cx - 1 - 1][cy - 1] == 100)
		{
			if((objectmap[cx - 1][cy - 1 - 1] == 100) & (objectmap[cx + 1 - 1][cy - 1] == 100))
			{
				byte1 = battle.tight(connection.login, "\u0414\u0435\u043c\u043e\u043d", connection.load(), tipe, 0);
				temp = new String(byte1);
			} else
			if(objectmap[cx + 1 - 1][cy - 1] == 100)
			{
				byte1 = battle.dight(connection.login, "\u0414\u0435\u043c\u043e\u043d", connection.load(), tipe, 0);
				temp = new String(byte1);
			} else
			{
				byte1 = battle.fight(connection.login, "\u0414\u0435\u043c\u043e\u043d", connection.load(), tipe, 0);
				temp = new String(byte1);
			}
			byte1 = new String(byte1);
			if(cherrytext.getplus(byte1, 12).compareTo(String.valueOf('1')) == 0)
			{
				objectmap[cx - 1 - 1][cy - 1] = 101;
				if(objectmap[cx + 1 - 1][cy - 1] == 100)
				{
					objectmap[cx + 1 - 1][cy - 1] = 101;
				}
				if(objectmap[cx - 1][cy - 1 - 1] == 100)
				{
					objectmap[cx - 1][cy - 1 - 1] = 101;
				}
				do
				{
					if((connection.save(byte1)) == 0)
					{
						continue;
					}
					temp = connection.load();
					temp = new String(temp);
					break;
				} while(true);
			} else
			{
				r = 1;
			}
		}
		if(!(r == 0))
		{
			;
		} else
		if(objectmap[cx + 1 - 1][cy - 1] == 100)
		{
			byte1 = battle.fight(connection.login, "\u0414\u0435\u043c\u043e\u043d", connection.load(), tipe, 0);
			byte1 = new String(byte1);
			temp = new String(byte1);
			if(cherrytext.getplus(byte1, 12).compareTo(String.valueOf('1')) == 0)
			{
				objectmap[cx + 1 - 1][cy - 1] = 101;
				do
				{
					if((connection.save(byte1)) == 0)
					{
						continue;
					}
					temp = connection.load();
					temp = new String(temp);
					break;
				} while(true);
			} else
			{
				r = 1;
			}
		}
		if(!(r == 0))
		{
			;
		} else
		if(objectmap[cx - 1][cy - 1 - 1] == 100)
		{
			byte1 = battle.fight(connection.login, "\u0414\u0435\u043c\u043e\u043d", connection.load(), tipe, 0);
			byte1 = new String(byte1);
			temp = new String(byte1);
			if(cherrytext.getplus(byte1, 12).compareTo(String.valueOf('1')) == 0)
			{
				objectmap[cx - 1][cy - 1 - 1] = 101;
				do
				{
					if((connection.save(byte1)) == 0)
					{
						continue;
					}
					temp = connection.load();
					temp = new String(temp);
					break;
				} while(true);
			} else
			{
				r = 1;
			}
		}
		if(!(r == 0))
		{
			;
		} else
		if(objectmap[cx - 1][cy + 1 - 1] == 100)
		{
			byte1 = battle.fight(connection.login, "\u0414\u0435\u043c\u043e\u043d", connection.load(), tipe, 0);
			byte1 = new String(byte1);
			temp = new String(byte1);
			if(cherrytext.getplus(byte1, 12).compareTo(String.valueOf('1')) == 0)
			{
				objectmap[cx - 1][cy + 1 - 1] = 101;
				do
				{
					if((connection.save(byte1)) == 0)
					{
						continue;
					}
					temp = connection.load();
					temp = new String(temp);
					break;
				} while(true);
			} else
			{
				r = 1;
			}
		}
		// Code 99 enemies, drawn from slot 19, follow the same rules; only the name passed to
		// battle changes.
		if(!(r == 0))
		{
			;
		} else
		if(objectmap[cx - 1 - 1][cy - 1] == 99)
		{
			if((objectmap[cx - 1][cy - 1 - 1] == 99) & (objectmap[cx + 1 - 1][cy - 1] == 99))
			{
				byte1 = battle.tight(connection.login, "\u041a\u0430\u043a\u043e\u0434\u0435\u043c\u043e\u043d", connection.load(), tipe, 0);
				temp = new String(byte1);
			} else
			if(objectmap[cx + 1 - 1][cy - 1] == 99)
			{
				byte1 = battle.dight(connection.login, "\u041a\u0430\u043a\u043e\u0434\u0435\u043c\u043e\u043d", connection.load(), tipe, 0);
				temp = new String(byte1);
			} else
			{
				byte1 = battle.fight(connection.login, "\u041a\u0430\u043a\u043e\u0434\u0435\u043c\u043e\u043d", connection.load(), tipe, 0);
				temp = new String(byte1);
			}
			byte1 = new String(byte1);
			if(cherrytext.getplus(byte1, 12).compareTo(String.valueOf('1')) == 0)
			{
				objectmap[cx - 1 - 1][cy - 1] = 101;
				if(objectmap[cx + 1 - 1][cy - 1] == 99)
				{
					objectmap[cx + 1 - 1][cy - 1] = 101;
				}
				if(objectmap[cx - 1][cy - 1 - 1] == 99)
				{
					objectmap[cx - 1][cy - 1 - 1] = 101;
				}
				do
				{
					if((connection.save(byte1)) == 0)
					{
						continue;
					}
					temp = connection.load();
					temp = new String(temp);
					break;
				} while(true);
			} else
			{
				r = 1;
			}
		}
		if(!(r == 0))
		{
			;
		} else
		if(objectmap[cx + 1 - 1][cy - 1] == 99)
		{
			byte1 = battle.fight(connection.login, "\u041a\u0430\u043a\u043e\u0434\u0435\u043c\u043e\u043d", connection.load(), tipe, 0);
			byte1 = new String(byte1);
			temp = new String(byte1);
			if(cherrytext.getplus(byte1, 12).compareTo(String.valueOf('1')) == 0)
			{
				objectmap[cx + 1 - 1][cy - 1] = 101;
				do
				{
					if((connection.save(byte1)) == 0)
					{
						continue;
					}
					temp = connection.load();
					temp = new String(temp);
					break;
				} while(true);
			} else
			{
				r = 1;
			}
		}
		if(!(r == 0))
		{
			;
		} else
		if(objectmap[cx - 1][cy - 1 - 1] == 99)
		{
			byte1 = battle.fight(connection.login, "\u041a\u0430\u043a\u043e\u0434\u0435\u043c\u043e\u043d", connection.load(), tipe, 0);
			byte1 = new String(byte1);
			temp = new String(byte1);
			if(cherrytext.getplus(byte1, 12).compareTo(String.valueOf('1')) == 0)
			{
				objectmap[cx - 1][cy - 1 - 1] = 101;
				do
				{
					if((connection.save(byte1)) == 0)
					{
						continue;
					}
					temp = connection.load();
					temp = new String(temp);
					break;
				} while(true);
			} else
			{
				r = 1;
			}
		}
		if(!(r == 0))
		{
			;
		} else
		if(objectmap[cx - 1][cy + 1 - 1] == 99)
		{
			byte1 = battle.fight(connection.login, "\u041a\u0430\u043a\u043e\u0434\u0435\u043c\u043e\u043d", connection.load(), tipe, 0);
			byte1 = new String(byte1);
			temp = new String(byte1);
			if(cherrytext.getplus(byte1, 12).compareTo(String.valueOf('1')) == 0)
			{
				objectmap[cx - 1][cy + 1 - 1] = 101;
				do
				{
					if((connection.save(byte1)) == 0)
					{
						continue;
					}
					temp = connection.load();
					temp = new String(temp);
					break;
				} while(true);
			} else
			{
				r = 1;
			}
		}
		// Code 97 enemies, drawn from slot 18 and raised highest on screen, use the same
		// left-first grouping.
		if(!(r == 0))
		{
			;
		} else
		if(objectmap[cx - 1 - 1][cy - 1] == 97)
		{
			if((objectmap[cx - 1][cy - 1 - 1] == 97) & (objectmap[cx + 1 - 1][cy - 1] == 97))
			{
				byte1 = battle.tight(connection.login, "\u0411\u0430\u0440\u043e\u043d", connection.load(), tipe, 0);
				temp = new String(byte1);
			} else
			if(objectmap[cx + 1 - 1][cy - 1] == 97)
			{
				byte1 = battle.dight(connection.login, "\u0411\u0430\u0440\u043e\u043d", connection.load(), tipe, 0);
				temp = new String(byte1);
			} else
			{
				byte1 = battle.fight(connection.login, "\u0411\u0430\u0440\u043e\u043d", connection.load(), tipe, 0);
				temp = new String(byte1);
			}
			byte1 = new String(byte1);
			if(cherrytext.getplus(byte1, 12).compareTo(String.valueOf('1')) == 0)
			{
				objectmap[cx - 1 - 1][cy - 1] = 101;
				if(objectmap[cx + 1 - 1][cy - 1] == 97)
				{
					objectmap[cx + 1 - 1][cy - 1] = 101;
				}
				if(objectmap[cx - 1][cy - 1 - 1] == 97)
				{
					objectmap[cx - 1][cy - 1 - 1] = 101;
				}
				do
				{
					if((connection.save(byte1)) == 0)
					{
						continue;
					}
					temp = connection.load();
					temp = new String(temp);
					break;
				} while(true);
			} else
			{
				r = 1;
			}
		}
		if(!(r == 0))
		{
			;
		} else
		if(objectmap[cx + 1 - 1][cy - 1] == 97)
		{
			byte1 = battle.fight(connection.login, "\u0411\u0430\u0440\u043e\u043d", connection.load(), tipe, 0);
			byte1 = new String(byte1);
			temp = new String(byte1);
			if(cherrytext.getplus(byte1, 12).compareTo(String.valueOf('1')) == 0)
			{
				objectmap[cx + 1 - 1][cy - 1] = 101;
				do
				{
					if((connection.save(byte1)) == 0)
					{
						continue;
					}
					temp = connection.load();
					temp = new String(temp);
					break;
				} while(true);
			} else
			{
				r = 1;
			}
		}
		if(!(r == 0))
		{
			;
		} else
		if(objectmap[cx - 1][cy - 1 - 1] == 97)
		{
			byte1 = battle.fight(connection.login, "\u0411\u0430\u0440\u043e\u043d", connection.load(), tipe, 0);
			byte1 = new String(byte1);
			temp = new String(byte1);
			if(cherrytext.getplus(byte1, 12).compareTo(String.valueOf('1')) == 0)
			{
				objectmap[cx - 1][cy - 1 - 1] = 101;
				do
				{
					if((connection.save(byte1)) == 0)
					{
						continue;
					}
					temp = connection.load();
					temp = new String(temp);
					break;
				} while(true);
			} else
			{
				r = 1;
			}
		}
		if(!(r == 0))
		{
			;
		} else
		if(objectmap[cx - 1][cy + 1 - 1] == 97)
		{
			byte1 = battle.fight(connection.login, "\u0411\u0430\u0440\u043e\u043d", connection.load(), tipe, 0);
			byte1 = new String(byte1);
			temp = new String(byte1);
			if(cherrytext.getplus(byte1, 12).compareTo(String.valueOf('1')) == 0)
			{
				objectmap[cx - 1][cy + 1 - 1] = 101;
				do
				{
					if((connection.save(byte1)) == 0)
					{
						continue;
					}
					temp = connection.load();
					temp = new String(temp);
					break;
				} while(true);
			} else
			{
				r = 1;
			}
		}
		// Code 105 enemies, drawn from slot 15, use the same pattern.
		if(!(r == 0))
		{
			;
		} else
		if(objectmap[cx - 1 - 1][cy - 1] == 105)
		{
			if((objectmap[cx - 1][cy - 1 - 1] == 105) & (objectmap[cx + 1 - 1][cy - 1] == 105))
			{
				byte1 = battle.tight(connection.login, "\u0411\u0435\u0441", connection.load(), tipe, 0);
				temp = new String(byte1);
			} else
			if(objectmap[cx + 1 - 1][cy - 1] == 105)
			{
				byte1 = battle.dight(connection.login, "\u0411\u0435\u0441", connection.load(), tipe, 0);
				temp = new String(byte1);
			} else
			{
				byte1 = battle.fight(connection.login, "\u0411\u0435\u0441", connection.load(), tipe, 0);
				temp = new String(byte1);
			}
			byte1 = new String(byte1);
			if(cherrytext.getplus(byte1, 12).compareTo(String.valueOf('1')) == 0)
			{
				objectmap[cx - 1 - 1][cy - 1] = 101;
				if(objectmap[cx + 1 - 1][cy - 1] == 105)
				{
					objectmap[cx + 1 - 1][cy - 1] = 101;
				}
				if(objectmap[cx - 1][cy - 1 - 1] == 105)
				{
					objectmap[cx - 1][cy - 1 - 1] = 101;
				}
				do
				{
					if((connection.save(byte1)) == 0)
					{
						continue;
					}
					temp = connection.load();
					temp = new String(temp);
					break;
				} while(true);
			} else
			{
				r = 1;
			}
		}
		if(!(r == 0))
		{
			;
		} else
		if(objectmap[cx + 1 - 1][cy - 1] == 105)
		{
			byte1 = battle.fight(connection.login, "\u0411\u0435\u0441", connection.load(), tipe, 0);
			byte1 = new String(byte1);
			temp = new String(byte1);
			if(cherrytext.getplus(byte1, 12).compareTo(String.valueOf('1')) == 0)
			{
				objectmap[cx + 1 - 1][cy - 1] = 101;
				do
				{
					if((connection.save(byte1)) == 0)
					{
						continue;
					}
					temp = connection.load();
					temp = new String(temp);
					break;
				} while(true);
			} else
			{
				r = 1;
			}
		}
		if(!(r == 0))
		{
			;
		} else
		if(objectmap[cx - 1][cy - 1 - 1] == 105)
		{
			byte1 = battle.fight(connection.login, "\u0411\u0435\u0441", connection.load(), tipe, 0);
			byte1 = new String(byte1);
			temp = new String(byte1);
			if(cherrytext.getplus(byte1, 12).compareTo(String.valueOf('1')) == 0)
			{
				objectmap[cx - 1][cy - 1 - 1] = 101;
				do
				{
					if((connection.save(byte1)) == 0)
					{
						continue;
					}
					temp = connection.load();
					temp = new String(temp);
					break;
				} while(true);
			} else
			{
				r = 1;
			}
		}
		if(!(r == 0))
		{
			;
		} else
		if(objectmap[cx - 1][cy + 1 - 1] == 105)
		{
			byte1 = battle.fight(connection.login, "\u0411\u0435\u0441", connection.load(), tipe, 0);
			byte1 = new String(byte1);
			temp = new String(byte1);
			if(cherrytext.getplus(byte1, 12).compareTo(String.valueOf('1')) == 0)
			{
				objectmap[cx - 1][cy + 1 - 1] = 101;
				do
				{
					if((connection.save(byte1)) == 0)
					{
						continue;
					}
					temp = connection.load();
					temp = new String(temp);
					break;
				} while(true);
			} else
			{
				r = 1;
			}
		}
		// Code 106 enemies, drawn from slot 7, use the same pattern with a two-word name joined by
		// an underscore.
		if(!(r == 0))
		{
			;
		} else
		if(objectmap[cx - 1 - 1][cy - 1] == 106)
		{
			if((objectmap[cx - 1][cy - 1 - 1] == 106) & (objectmap[cx + 1 - 1][cy - 1] == 106))
			{
				byte1 = battle.tight(connection.login, "\u0410\u0434\u0441\u043a\u0438\u0439_\u0431\u0435\u0441", connection.load(), tipe, 0);
				temp = new String(byte1);
			} else
			if(objectmap[cx + 1 - 1][cy - 1] == 106)
			{
				byte1 = battle.dight(connection.login, "\u0410\u0434\u0441\u043a\u0438\u0439_\u0431\u0435\u0441", connection.load(), tipe, 0);
				temp = new String(byte1);
			} else
			{
				byte1 = battle.fight(connection.login, "\u0410\u0434\u0441\u043a\u0438\u0439_\u0431\u0435\u0441", connection.load(), tipe, 0);
				temp = new String(byte1);
			}
			byte1 = new String(byte1);
			if(cherrytext.getplus(byte1, 12).compareTo(String.valueOf('1')) == 0)
			{
				objectmap[cx - 1 - 1][cy - 1] = 101;
				if(objectmap[cx + 1 - 1][cy - 1] == 106)
				{
					objectmap[cx + 1 - 1][cy - 1] = 101;
				}
				if(objectmap[cx - 1][cy - 1 - 1] == 106)
				{
					objectmap[cx - 1][cy - 1 - 1] = 101;
				}
				do
				{
					if((connection.save(byte1)) == 0)
					{
						continue;
					}
					temp = connection.load();
					temp = new String(temp);
					break;
				} while(true);
			} else
			{
				r = 1;
			}
		}
		if(!(r == 0))
		{
			;
		} else
		if(objectmap[cx + 1 - 1][cy - 1] == 106)
		{
			byte1 = battle.fight(connection.login, "\u0410\u0434\u0441\u043a\u0438\u0439_\u0431\u0435\u0441", connection.load(), tipe, 0);
			byte1 = new String(byte1);
			temp = new String(byte1);
			if(cherrytext.getplus(byte1, 12).compareTo(String.valueOf('1')) == 0)
			{
				objectmap[cx + 1 - 1][cy - 1] = 101;
				do
				{
					if((connection.save(byte1)) == 0)
					{
						continue;
					}
					temp = connection.load();
					temp = new String(temp);
					break;
				} while(true);
			} else
			{
				r = 1;
			}
		}
		if(!(r == 0))
		{
			;
		} else
		if(objectmap[cx - 1][cy - 1 - 1] == 106)
		{
			byte1 = battle.fight(connection.login, "\u0410\u0434\u0441\u043a\u0438\u0439_\u0431\u0435\u0441", connection.load(), tipe, 0);
			byte1 = new String(byte1);
			temp = new String(byte1);
			if(cherrytext.getplus(byte1, 12).compareTo(String.valueOf('1')) == 0)
			{
				objectmap[cx - 1][cy - 1 - 1] = 101;
				do
				{
					if((connection.save(byte1)) == 0)
					{
						continue;
					}
					temp = connection.load();
					temp = new String(temp);
					break;
				} while(true);
			} else
			{
				r = 1;
			}
		}
		if(!(r == 0))
		{
			;
		} else
		if(objectmap[cx - 1][cy + 1 - 1] == 106)
		{
			byte1 = battle.fight(connection.login, "\u0410\u0434\u0441\u043a\u0438\u0439_\u0431\u0435\u0441", connection.load(), tipe, 0);
			byte1 = new String(byte1);
			temp = new String(byte1);
			if(cherrytext.getplus(byte1, 12).compareTo(String.valueOf('1')) == 0)
			{
				objectmap[cx - 1][cy + 1 - 1] = 101;
				do
				{
					if((connection.save(byte1)) == 0)
					{
						continue;
					}
					temp = connection.load();
					temp = new String(temp);
					break;
				} while(true);
			} else
			{
				r = 1;
			}
		}
		// Code 116 here is an enemy object drawn from slot 13. On floormap, the same code is the
		// teleport floor handled below.
		if(!(r == 0))
		{
			;
		} else
		if(objectmap[cx - 1 - 1][cy - 1] == 116)
		{
			if((objectmap[cx - 1][cy - 1 - 1] == 116) & (objectmap[cx + 1 - 1][cy - 1] == 116))
			{
				byte1 = battle.tight(connection.login, "\u0410\u0440\u0445\u0432\u0430\u0439\u043b", connection.load(), tipe, 0);
				temp = new String(byte1);
			} else
			if(objectmap[cx + 1 - 1][cy - 1] == 116)
			{
				byte1 = battle.dight(connection.login, "\u0410\u0440\u0445\u0432\u0430\u0439\u043b", connection.load(), tipe, 0);
				temp = new String(byte1);
			} else
			{
				byte1 = battle.fight(connection.login, "\u0410\u0440\u0445\u0432\u0430\u0439\u043b", connection.load(), tipe, 0);
				temp = new String(byte1);
			}
			byte1 = new String(byte1);
			if(cherrytext.getplus(byte1, 12).compareTo(String.valueOf('1')) == 0)
			{
				objectmap[cx - 1 - 1][cy - 1] = 101;
				if(objectmap[cx + 1 - 1][cy - 1] == 116)
				{
					objectmap[cx + 1 - 1][cy - 1] = 101;
				}
				if(objectmap[cx - 1][cy - 1 - 1] == 116)
				{
					objectmap[cx - 1][cy - 1 - 1] = 101;
				}
				do
				{
					if((connection.save(byte1)) == 0)
					{
						continue;
					}
					temp = connection.load();
					temp = new String(temp);
					break;
				} while(true);
			} else
			{
				r = 1;
			}
		}
		if(!(r == 0))
		{
			;
		} else
		if(objectmap[cx + 1 - 1][cy - 1] == 116)
		{
			byte1 = battle.fight(connection.login, "\u0410\u0440\u0445\u0432\u0430\u0439\u043b", connection.load(), tipe, 0);
			byte1 = new String(byte1);
			temp = new String(byte1);
			if(cherrytext.getplus(byte1, 12).compareTo(String.valueOf('1')) == 0)
			{
				objectmap[cx + 1 - 1][cy - 1] = 101;
				do
				{
					if((connection.save(byte1)) == 0)
					{
						continue;
					}
					temp = connection.load();
					temp = new String(temp);
					break;
				} while(true);
			} else
			{
				r = 1;
			}
		}
		if(!(r == 0))
		{
			;
		} else
		if(objectmap[cx - 1][cy - 1 - 1] == 116)
		{
			byte1 = battle.fight(connection.login, "\u0410\u0440\u0445\u0432\u0430\u0439\u043b", connection.load(), tipe, 0);
			byte1 = new String(byte1);
			temp = new String(byte1);
			if(cherrytext.getplus(byte1, 12).compareTo(String.valueOf('1')) == 0)
			{
				objectmap[cx - 1][cy - 1 - 1] = 101;
				do
				{
					if((connection.save(byte1)) == 0)
					{
						continue;
					}
					temp = connection.load();
					temp = new String(temp);
					break;
				} while(true);
			} else
			{
				r = 1;
			}
		}
		if(!(r == 0))
		{
			;
		} else
		if(objectmap[cx - 1][cy + 1 - 1] == 116)
		{
			byte1 = battle.fight(connection.login, "\u0410\u0440\u0445\u0432\u0430\u0439\u043b", connection.load(), tipe, 0);
			byte1 = new String(byte1);
			temp = new String(byte1);
			if(cherrytext.getplus(byte1, 12).compareTo(String.valueOf('1')) == 0)
			{
				objectmap[cx - 1][cy + 1 - 1] = 101;
				do
				{
					if((connection.save(byte1)) == 0)
					{
						continue;
					}
					temp = connection.load();
					temp = new String(temp);
					break;
				} while(true);
			} else
			{
				r = 1;
			}
		}
		// With FIRE held, an adjacent player mark starts vs with its character: 65 becomes "A", 66
		// "B" and 67 "C".
		if(!(r == 0))
		{
			;
		} else
		if(((objectmap[cx - 1 - 1][cy - 1] == 65) | (objectmap[cx - 1 - 1][cy - 1] == 66) | (objectmap[cx - 1 - 1][cy - 1] == 67)) & (key == Canvas.FIRE))
		{
			vs(String.valueOf((char)objectmap[cx - 1 - 1][cy - 1]));
		}
		if(!(r == 0))
		{
			;
		} else
		if(((objectmap[cx + 1 - 1][cy - 1] == 65) | (objectmap[cx + 1 - 1][cy - 1] == 66) | (objectmap[cx + 1 - 1][cy - 1] == 67)) & (key == Canvas.FIRE))
		{
			vs(String.valueOf((char)objectmap[cx + 1 - 1][cy - 1]));
		}
		if(!(r == 0))
		{
			;
		} else
		if(((objectmap[cx - 1][cy - 1 - 1] == 65) | (objectmap[cx - 1][cy - 1 - 1] == 66) | (objectmap[cx - 1][cy - 1 - 1] == 67)) & (key == Canvas.FIRE))
		{
			vs(String.valueOf((char)objectmap[cx - 1][cy - 1 - 1]));
		}
		if(!(r == 0))
		{
			;
		} else
		if(((objectmap[cx - 1][cy + 1 - 1] == 65) | (objectmap[cx - 1][cy + 1 - 1] == 66) | (objectmap[cx - 1][cy + 1 - 1] == 67)) & (key == Canvas.FIRE))
		{
			vs(String.valueOf((char)objectmap[cx - 1][cy + 1 - 1]));
		}
		// An adjacent switch (117) turns into 85 on FIRE and opens the first 107 door. A thrown
		// switch no longer matches, so each switch opens one door. These checks are not guarded by
		// r.
		if(objectmap[cx - 1 - 1][cy - 1] == 117)
		{
			if(key == Canvas.FIRE)
			{
				objectmap[cx - 1 - 1][cy - 1] = 85;
				openSwitchDoor();
			}
		}
		if(objectmap[cx + 1 - 1][cy - 1] == 117)
		{
			if(key == Canvas.FIRE)
			{
				objectmap[cx + 1 - 1][cy - 1] = 85;
				openSwitchDoor();
			}
		}
		if(objectmap[cx - 1][cy - 1 - 1] == 117)
		{
			if(key == Canvas.FIRE)
			{
				objectmap[cx - 1][cy - 1 - 1] = 85;
				openSwitchDoor();
			}
		}
		if(objectmap[cx - 1][cy + 1 - 1] == 117)
		{
			if(key == Canvas.FIRE)
			{
				objectmap[cx - 1][cy + 1 - 1] = 85;
				openSwitchDoor();
			}
		}
		// Floor 116 under the hero sends it to a 111 cell through tp(-1), and floor 84 to a 79
		// cell through tp(0). These checks are not guarded by r.
		if((floormap[cx - 1][cy - 1] == 116))
		{
			tp(-1);
		}
		if((floormap[cx - 1][cy - 1] == 84))
		{
			tp(0);
		}
		// a held key opens the matching door next to the hero
		if(r == 0 && doorKeys[1-1] != 0)
		{
			// Key 1 opens door 114, key 2 door 108 and key 3 door 121, each becoming floor 115.
			// The key stays held afterwards, so one key opens any number of its doors.
			if((floormap[cx - 1 - 1][cy - 1] == 114)&(key == Canvas.FIRE))
			{
				floormap[cx - 1 - 1][cy - 1] = 115;
			}	
		}
		if(r == 0 && doorKeys[1-1] != 0)
		{
			if((floormap[cx + 1 - 1][cy - 1] == 114)&(key == Canvas.FIRE))
			{
				floormap[cx + 1 - 1][cy - 1] = 115;
			}	
		}
		if(r == 0 && doorKeys[1-1] != 0)
		{
			if((floormap[cx - 1][cy - 1 - 1] == 114)&(key == Canvas.FIRE))
			{
				floormap[cx - 1][cy - 1 - 1] = 115;
			}	
		}
		if(r == 0 && doorKeys[1-1] != 0)
		{
			if((floormap[cx - 1][cy + 1 - 1] == 114)&(key == Canvas.FIRE))
			{
				floormap[cx - 1][cy + 1 - 1] = 115;
			}	
		}
		if(r == 0 && doorKeys[2-1] != 0)
		{
			if((floormap[cx - 1 - 1][cy - 1] == 108)&(key == Canvas.FIRE))
			{
				floormap[cx - 1 - 1][cy - 1] = 115;
			}	
		}
		if(r == 0 && doorKeys[2-1] != 0)
		{
			if((floormap[cx + 1 - 1][cy - 1] == 108)&(key == Canvas.FIRE))
			{
				floormap[cx + 1 - 1][cy - 1] = 115;
			}	
		}
		if(r == 0 && doorKeys[2-1] != 0)
		{
			if((floormap[cx - 1][cy - 1 - 1] == 108)&(key == Canvas.FIRE))
			{
				floormap[cx - 1][cy - 1 - 1] = 115;
			}	
		}
		if(r == 0 && doorKeys[2-1] != 0)
		{
			if((floormap[cx - 1][cy + 1 - 1] == 108)&(key == Canvas.FIRE))
			{
				floormap[cx - 1][cy + 1 - 1] = 115;
			}	
		}
		if(r == 0 && doorKeys[3-1] != 0)
		{
			if((floormap[cx - 1 - 1][cy - 1] == 121)&(key == Canvas.FIRE))
			{
				floormap[cx - 1 - 1][cy - 1] = 115;
			}	
		}
		if(r == 0 && doorKeys[3-1] != 0)
		{
			if((floormap[cx + 1 - 1][cy - 1] == 121)&(key == Canvas.FIRE))
			{
				floormap[cx + 1 - 1][cy - 1] = 115;
			}	
		}
		if(r == 0 && doorKeys[3-1] != 0)
		{
			if((floormap[cx - 1][cy - 1 - 1] == 121)&(key == Canvas.FIRE))
			{
				floormap[cx - 1][cy - 1 - 1] = 115;
			}	
		}
		if(r == 0 && doorKeys[3-1] != 0)
		{
			if((floormap[cx - 1][cy + 1 - 1] == 121)&(key == Canvas.FIRE))
			{
				floormap[cx - 1][cy + 1 - 1] = 115;
			}	
		}
		// Each adjacent 120 cell draws r from 1 to 6 and runs win.execute with it; only the left
		// case calls unload first. Masking with -1 >>> 1 clears the sign bit, so the remainder is
		// 0 to 5: nextInt -7 becomes 2147483641, remainder 1, so r is 2. Afterwards r is left at
		// 1.
		if(r == 0 && objectmap[cx-1 - 1][cy-1] == 120)
		{
			r = (M.RNG.nextInt() & (-1 >>> 1)) % 6 + 1;
			unload();
			win.execute(r);
			r = 1;
		}
		if(r == 0 && objectmap[cx+1 - 1][cy-1] == 120)
		{
			r = (M.RNG.nextInt() & (-1 >>> 1)) % 6 + 1;
			win.execute(r);
			r = 1;
		}
		if(r == 0 && objectmap[cx-1][cy-1 - 1] == 120)
		{
			r = (M.RNG.nextInt() & (-1 >>> 1)) % 6 + 1;
			win.execute(r);
			r = 1;
		}
		if(r == 0 && objectmap[cx-1][cy+1 - 1] == 120)
		{
			r = (M.RNG.nextInt() & (-1 >>> 1)) % 6 + 1;
			win.execute(r);
			r = 1;
		}
		// Standing on a key pickup marks that key as held (-1). underHero then becomes 101, so the
		// pickup is not written back when the hero leaves. The key must be recorded before
		// underHero is reset.
		if(r == 0 && underHero == 114)
		{
			doorKeys[1-1] = -1;
		}
		if(r == 0 && underHero == 108)
		{
			doorKeys[2-1] = -1;
		}
		if(r == 0 && underHero == 121)
		{
			doorKeys[3-1] = -1;
		}
		
		if(r == 0 && underHero == 114)
		{
			underHero = 101;
		}
		if(r == 0 && underHero == 108)
		{
			underHero = 101;
		}
		if(r == 0 && underHero == 121)
		{
			underHero = 101;
		}
		
		// A step happens only if the target object is empty (101), a key, a teleport target (111)
		// or a player mark, and the target floor is 115, 100, 116 or 84. The old cell gets
		// underHero (101 if it was 0), the target's code moves into underHero, and the target
		// becomes 104.
		if(r == 0)
		{
		if(key == Canvas.LEFT && ((objectmap[cx - 1 - 1][cy - 1] == 101)|(objectmap[cx - 1 - 1][cy - 1] == 114)|(objectmap[cx - 1 - 1][cy - 1] == 108)|(objectmap[cx - 1 - 1][cy - 1] == 121)|(objectmap[cx - 1 - 1][cy - 1] == 111)|(objectmap[cx - 1 - 1][cy - 1] == 65)|(objectmap[cx - 1 - 1][cy - 1] == 66)|(objectmap[cx - 1 - 1][cy - 1] == 67)|(objectmap[cx - 1 - 1][cy - 1] == 111)) & ((floormap[cx - 1 - 1][cy - 1] == 115)|(floormap[cx - 1 - 1][cy - 1] == 100)|(floormap[cx - 1 - 1][cy - 1] == 116)|(floormap[cx - 1 - 1][cy - 1] == 84)))
		{
			if(underHero != 0)
			{
				objectmap[cx - 1][cy - 1] = underHero;
			} else
			{
				objectmap[cx - 1][cy - 1] = 101;
			}
			underHero = objectmap[cx - 1 - 1][cy - 1];
			objectmap[cx - 1 - 1][cy - 1] = 104;
			// Poses 0 to 3 stand for left, right, up and down.
			heroImage = hero[heroClass - 1][1 - 1];
			cx--;
		}
		// key holds a single value, so at most one of the four branches runs, even though cx or cy
		// changes inside a branch.
		if(key == Canvas.RIGHT && ((objectmap[cx + 1 - 1][cy - 1] == 101)|(objectmap[cx + 1 - 1][cy - 1] == 114)|(objectmap[cx + 1 - 1][cy - 1] == 108)|(objectmap[cx + 1 - 1][cy - 1] == 121)|(objectmap[cx + 1 - 1][cy - 1] == 111)|(objectmap[cx + 1 - 1][cy - 1] == 65)|(objectmap[cx + 1 - 1][cy - 1] == 66)|(objectmap[cx + 1 - 1][cy - 1] == 67)|(objectmap[cx + 1 - 1][cy - 1] == 111)) & ((floormap[cx + 1 - 1][cy - 1] == 115)|(floormap[cx + 1 - 1][cy - 1] == 100)|(floormap[cx + 1 - 1][cy - 1] == 116)|(floormap[cx + 1 - 1][cy - 1] == 84)))
		{
			if(underHero != 0)
			{
				objectmap[cx - 1][cy - 1] = underHero;
			} else
			{
				objectmap[cx - 1][cy - 1] = 101;
			}
			underHero = objectmap[cx + 1 - 1][cy - 1];
			objectmap[cx + 1 - 1][cy - 1] = 104;
			heroImage = hero[heroClass - 1][2 - 1];
			cx++;
		}
		if(key == Canvas.UP && ((objectmap[cx - 1][cy - 1 - 1] == 101)|(objectmap[cx - 1][cy - 1 - 1] == 114)|(objectmap[cx - 1][cy - 1 - 1] == 108)|(objectmap[cx - 1][cy - 1 - 1] == 121)|(objectmap[cx - 1][cy - 1 - 1] == 111)|(objectmap[cx - 1][cy - 1 - 1] == 65)|(objectmap[cx - 1][cy - 1 - 1] == 66)|(objectmap[cx - 1][cy - 1 - 1] == 67)|(objectmap[cx - 1][cy - 1 - 1] == 111)) & ((floormap[cx - 1][cy - 1 - 1] == 115)|(floormap[cx - 1][cy - 1 - 1] == 100)|(floormap[cx - 1][cy - 1 - 1] == 116)|(floormap[cx - 1][cy - 1 - 1] == 84)))
		{
			if(underHero != 0)
			{
				objectmap[cx - 1][cy - 1] = underHero;
			} else
			{
				objectmap[cx - 1][cy - 1] = 101;
			}
			underHero = objectmap[cx - 1][cy - 1 - 1];
			objectmap[cx - 1][cy - 1 - 1] = 104;
			heroImage = hero[heroClass - 1][3 - 1];
			cy--;
		}
		if(key == Canvas.DOWN && ((objectmap[cx - 1][cy + 1 - 1] == 101)|(objectmap[cx - 1][cy + 1 - 1] == 114)|(objectmap[cx - 1][cy + 1 - 1] == 108)|(objectmap[cx - 1][cy + 1 - 1] == 121)|(objectmap[cx - 1][cy + 1 - 1] == 111)|(objectmap[cx - 1][cy + 1 - 1] == 65)|(objectmap[cx - 1][cy + 1 - 1] == 66)|(objectmap[cx - 1][cy + 1 - 1] == 67)|(objectmap[cx - 1][cy + 1 - 1] == 111)) & ((floormap[cx - 1][cy + 1 - 1] == 115)|(floormap[cx - 1][cy + 1 - 1] == 100)|(floormap[cx - 1][cy + 1 - 1] == 116)|(floormap[cx - 1][cy + 1 - 1] == 84)))
		{
			if(underHero != 0)
			{
				objectmap[cx - 1][cy - 1] = underHero;
			} else
			{
				objectmap[cx - 1][cy - 1] = 101;
			}
			underHero = objectmap[cx - 1][cy + 1 - 1];
			objectmap[cx - 1][cy + 1 - 1] = 104;
			heroImage = hero[heroClass - 1][4 - 1];
			cy++;
		}
		// With no key held, the hero shows the idle pose 4.
		if(key == 0)
		{
			heroImage = hero[heroClass - 1][5 - 1];
		}
		}
		// The key is sampled only here, after this step's logic, so the moves and FIRE checks
		// above act on the key read in the previous call.
		key = M.KP;
		// Key code -7 or the 0 key opens the character sheet, which blocks until a key is pressed.
		if((key == -7 | key == Canvas.KEY_NUM0))
		{
			pause_menu(heroClass);
		}
		// animPhase flips every eleventh call: anim climbs from 0 to 10 over ten calls, and the
		// next call resets it.
		if(anim < 10)
		{
			anim++;
		} else
		{
			anim = 0;
			if(animPhase == 1)
			{
				animPhase = -1;
			} else
			{
				animPhase = 1;
			}
		}
	}

	/**
	 * Restores a saved position. Every hero mark becomes empty, the hero is placed at 1-based
	 * (newX, newY), and each saved key flag of 1 becomes held (-1) while any other value means not
	 * held (0). It takes the x, y and key fields that snd writes. cx, cy and underHero are not set
	 * here; cx and cy follow on the next objectize.
	 */
	public static void replace(int newX, int newY, int savedKey1, int savedKey2, int savedKey3)
		throws Exception
	{
		for(j = 1; 25 >= j; j++)
		{
			for(i = 1; 25 >= i; i++)
			{
				if(objectmap[i - 1][j - 1] == 104)
				{
					objectmap[i - 1][j - 1] = 101;
				}
			}

		}

		objectmap[newX - 1][newY - 1] = 104;
		if(savedKey1 == 1)
		{
			doorKeys[1-1] = -1;
		}
		else
		{
			doorKeys[1-1] = 0;
		}
		if(savedKey2 == 1)
		{
			doorKeys[2-1] = -1;
		}
		else
		{
			doorKeys[2-1] = 0;
		}
		if(savedKey3 == 1)
		{
			doorKeys[3-1] = -1;
		}
		else
		{
			doorKeys[3-1] = 0;
		}
	}

	/**
	 * Key code that movement acts on, stored at the end of the previous movement call.
	 */
	public static int key = 0;
	/**
	 * 1-based hero column and row. objectize sets them from the 104 cell, and movement changes
	 * them when the hero steps.
	 */
	public static int cx = 0;
	public static int cy = 0;
	public static int x = 0;
	public static int y = 0;
	/**
	 * Set to 1 when a battle result's field 12 is not "1" and after win.execute. While it is
	 * non-zero, movement skips its fights, challenges, door opening, pickups and steps.
	 */
	public static int r = 0;
	/**
	 * Passed with every online.keep_alive and online.get_us request.
	 */
	public static int mapId = 0;
	/**
	 * One entry per door key: -1 when held, 0 when not. The code only tests for non-zero.
	 */
	public static int [] doorKeys = new int [3];

}
