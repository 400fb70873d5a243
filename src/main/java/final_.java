/*
 * Runs a networked boss encounter for a MIDP game. Three HTTP helpers read, overwrite and reset a
 * boss health value kept by boss.php on a server. exec plays a timed 3x3 key-tapping round, and
 * success there leads into fight, the scrolling battle. A win in fight saves progress and plays
 * bosswin; a loss sends the damage dealt back to the server. All drawing goes to M.G and becomes
 * visible through repaint followed by serviceRepaints on M.T. Flags use -1 for true and 0 for
 * false, and many tests are written as (c ? 0 : -1) != 0, which is true exactly when c is false.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class final_
{



    /**
     * Clears a 240x320 area of M.G to white and writes the text in black at (2,2) with anchor 20
     * (Graphics.TOP | Graphics.LEFT). It then repaints M.T and waits in serviceRepaints, so the
     * message is on screen before the method returns.
     */
    public static void deb(String text) throws Exception
    {
        M.G.setColor(255, 255, 255);
        M.G.fillRect(0, 0, 240, 320);
        M.G.setColor(0, 0, 0);
        M.G.drawString(text, 2, 2, 20);
        M canvas = M.T;
        canvas.repaint();
        canvas.serviceRepaints();
    }

    /**
     * Requests action=get from boss.php and parses the reply body as the boss's health. open
     * counts as succeeded only when it returns -1. The loop reopens while the response code is not
     * 200, so at most three requests reach the response-code check before the fallback is
     * returned.
     */
    public static int bosget() throws Exception
    {
        HttpHelper http = new HttpHelper();
        // after a failed open, or three requests not answered with 200, the boss's full health
        int tries = 0;
        do
        {
            tries++;
            // ~x != 0 is true for every x except -1. The | evaluates both sides, and open runs
            // first, so on the fourth pass a connection is opened and then closed before the
            // fallback is returned.
            if(~http.open("http://game-server.example/boss.php?action=get&num=0") != 0 | tries > 3)
            {
                String fullHealth = "1000000";
                http.close();
                return S.parseInt(fullHealth);
            }
            else
            {
                http.setRequestMethod("GET");
                http.setRequestProperty("User-agent", "Opera Mini 9.25");
            }
        } while((http.getResponseCode() == 200 ? -1 : 0) == 0);
        // Only a 200 answer reaches here, and the whole body is taken as the health number.
        String response = http.readResponse();
        http.close();
        return S.parseInt(response);
    }

    /**
     * Sends action=edit with the given health as num and returns -1 only when the body is exactly
     * "OK", otherwise 0. The retry rules match bosget, but a failed open or three non-200 answers
     * return 0 instead of a fallback value. fight calls this in a loop until it returns nonzero.
     */
    public static int bosedit(int health) throws Exception
    {
        int prev = 0;        //actually boolean
        HttpHelper http = new HttpHelper();
        String retVal = new String();
        // FAIL after a failed open, or three requests not answered with 200
        int tries = 0;
        do
        {
            // The query value is rebuilt on each pass; for example, health 986000 gives
            // num=986000.
            String healthStr = (new StringBuffer()).append(health).toString();
            tries++;
            if(~http.open((new StringBuffer()).append("http://game-server.example/boss.php?action=edit&num=").append(healthStr).toString()) != 0 | tries > 3)
            {
                retVal = new String("FAIL");
                http.close();
                return prev;
            }
            else
            {
                http.setRequestMethod("GET");
                http.setRequestProperty("User-agent", "Opera Mini 9.25");
            }
        } while((http.getResponseCode() == 200 ? -1 : 0) == 0);
        retVal = http.readResponse();
        http.close();
        // compareTo returns 0 only for an exact, case-sensitive match, so a body such as "OK\n" or
        // " OK" yields 0.
        int retBool = (retVal.compareTo("OK") == 0 ? -1 : 0);  //literally -(... == "OK")
        if(retBool != 0)
            prev = -1;
        return prev;
    }

    /**
     * Uses the same request pattern as bosedit with action=reset and num=0, and returns -1 only
     * for an exact "OK" body. The win path in fight repeats this call until it succeeds.
     */
    public static int bosreset() throws Exception
    {
        int prev = 0;        //actually boolean
        HttpHelper http = new HttpHelper();
        String retVal = new String();
        // FAIL after a failed open, or three requests not answered with 200
        int tries = 0;
        do
        {
            tries++;
            if(~http.open("http://game-server.example/boss.php?action=reset&num=0") != 0 | tries > 3)
            {
                retVal = new String("FAIL");
                http.close();
                return prev;
            }
            else
            {
                http.setRequestMethod("GET");
                http.setRequestProperty("User-agent", "Opera Mini 9.25");
            }
        } while((http.getResponseCode() == 200 ? -1 : 0) == 0);
        retVal = http.readResponse();
        http.close();
        int retBool = (retVal.compareTo("OK") == 0 ? -1 : 0);  //literally -(... == "OK")
        if(retBool != 0)
            prev = -1;
        return prev;
    }
    
    /**
     * Runs a timed 3x3 round before the boss battle. A target sprite sits in one grid cell, and
     * each press of the matching digit takes 22 from mhp and moves the target. maxt starts at 1200
     * plus 50 per unit of word 2 of datss1 and drops by one each frame; the round ends once either
     * value is negative. Finishing with maxt above mhp starts fight with the same arguments;
     * otherwise the defeat text shows for two seconds.
     */
    public static void exec(String usrname, String datss1) throws Exception
    {
        int y = 0;
        int x = 0;
        int t = 0;
        int charx = 0;
        // Seven counts taken from words 5 to 11 of datss1; this method only displays them.
        int jt[] = new int[7];
        // Both slots get 1x1 placeholders so the array holds images before the bar art loads.
        Image img5a[] = new Image[2];
        for(M.IC[0] = 0; M.IC[0] <= 1; M.IC[0]++)
            img5a[M.IC[0]] = Image.createImage(1, 1);

        int strt = 0;
        Lib_cherryfont.font(0);
        M.G.drawImage(Image.createImage("/city.png"), 0, 0, 20);
        // The "Загрузка..." text is centred horizontally at y 140 over the city backdrop while the
        // other images load.
        Lib_cherryfont.drawstring("Загрузка...", F.tI(F.fI((M.I.getWidth() - Lib_cherryfont.textwidth("Загрузка...")) / 2)), 140);
        M canvas = M.T;
        canvas.repaint();
        canvas.serviceRepaints();
        Image img = Image.createImage("/motfight.png");
        Image img2 = Image.createImage("/lost.png");
        Image imgp = Image.createImage("/panel.png");
        Image imgj = Image.createImage("/gl.png");
        img5a[1 - 1] = Image.createImage("/bar1.png");
        img5a[2 - 1] = Image.createImage("/bar2.png");
        int maxt = 1200;
        // Example: word 2 equal to 4 gives maxt = 1200 + 200 = 1400 frames.
        maxt += S.parseInt(cherrytext.getword(datss1, 2)) * 50;
        // 55 hits of 22 take 1200 below zero (1200 - 1210 = -10); 54 hits leave 12.
        int mhp = 1200;
        M.G.setColor(255, 255, 255);
        boolean running = true;

        for(t = 1; 7 >= t; t++)
            jt[t - 1] = S.parseInt(cherrytext.getword(datss1, t + 4));
        while(running) 
        {
            // A hit sets strt to -1, and the new cell is chosen only on the next pass. Since x and
            // y start at 0, the first target is always cell 1, top left.
            if(strt != 0)
            {
                // Masking with -1 >>> 1 (0x7FFFFFFF) clears the sign bit, so % 3 gives 0..2 and
                // never a negative index.
                x = (M.RNG.nextInt() & -1 >>> 1) % 3;
                y = (M.RNG.nextInt() & -1 >>> 1) % 3;
                strt = 0;
            }
            // The buffer is flushed before this pass draws, so each flush shows the frame drawn on
            // the previous pass; the first flush repeats the loading screen.
            M canvas1 = M.T;
            canvas1.repaint();
            canvas1.serviceRepaints();
            Thread.sleep(25);
            M.G.drawImage(img, 0, 0, 20);
            // Grid lines split the screen into columns at x 80 and 160 and rows at y 110 and 210.
            M.G.drawLine(80, 0, 80, 320);
            M.G.drawLine(160, 0, 160, 320);
            M.G.drawLine(0, 110, 240, 110);
            M.G.drawLine(0, 210, 240, 210);
            // The target is placed 80 px per column and 100 px per row, plus a random 0..1 px
            // offset on each axis that changes every frame.
            M.G.drawImage(img2, x * 80 + 16 + (M.RNG.nextInt() & -1 >>> 1) % 2, y * 100 + 24 + (M.RNG.nextInt() & -1 >>> 1) % 2, 20);
            Graphics graphics = M.G;
            Image image = img5a[1 - 1];
            // The four bar copies sit 240 px apart and share one left shift taken from width * mhp
            // / (maxt + mhp). Example: width 240, mhp 1200, maxt 1400 gives 288000 / 2600 = 110.
            // The product is formed in int before the division, so the fraction truncates.
            int barShift = F.fI(M.I.getWidth() * mhp / (maxt + mhp));
            graphics.drawImage(image, -F.tI(barShift) - 240, 5, 20);
            Graphics graphics1 = M.G;
            Image image1 = img5a[1 - 1];
            int barShift1 = F.fI(M.I.getWidth() * mhp / (maxt + mhp));
            graphics1.drawImage(image1, -F.tI(barShift1), 5, 20);
            Graphics graphics2 = M.G;
            Image image2 = img5a[2 - 1];
            int barShift2 = F.fI(M.I.getWidth() * mhp / (maxt + mhp));
            graphics2.drawImage(image2, -F.tI(barShift2) + 240, 5, 20);
            Graphics graphics3 = M.G;
            Image image3 = img5a[2 - 1];
            int barShift3 = F.fI(M.I.getWidth() * mhp / (maxt + mhp));
            graphics3.drawImage(image3, -F.tI(barShift3) + 480, 5, 20);
            Lib_cherryfont.font(2);
            // usrname goes on the left; the opponent title is right-aligned 2 px from the edge.
            Lib_cherryfont.drawstring(usrname, 2, 5);
            
            String monsterName = "Потерявшиеся души";
            Lib_cherryfont.drawstring(monsterName, M.I.getWidth() - Lib_cherryfont.textwidth(monsterName) - 2, 5);
            
            M.G.drawImage(imgp, -34, M.I.getHeight() - 30, 20);
            M.G.drawImage(imgj, M.I.getWidth() - 34, M.I.getHeight() - 30, 20);
            Lib_cherryfont.font(0);
            String cl = cherrytext.getword(datss1, 2);
            // Word 2 and word 4 of datss1 are centred at offsets -93 and +42 from the screen
            // middle. The third slot, which fight fills with ammo, shows '-' here.
            Lib_cherryfont.drawstring(cl, F.tI(F.fI((M.I.getWidth() - Lib_cherryfont.textwidth(cl)) / 2)) - 93, M.I.getHeight() - 32);
            String vis = cherrytext.getword(datss1, 4);
            Lib_cherryfont.drawstring(vis, F.tI(F.fI((M.I.getWidth() - Lib_cherryfont.textwidth(vis)) / 2)) + 42, M.I.getHeight() - 32);
            String i = String.valueOf('-');
            Lib_cherryfont.drawstring(i, F.tI(F.fI((M.I.getWidth() - Lib_cherryfont.textwidth(i)) / 2)) + 100, M.I.getHeight() - 32);
            Lib_cherryfont.font(2);
            
            // The seven counts form a grid: items 1-3 at x 67 and items 4-6 at x 88, on rows
            // height-31, -22 and -13, with item 7 alone at x 109 in the top row.
            int n = 1;
            String itemCount = (new StringBuffer()).append(jt[n - 1]).toString();
            Lib_cherryfont.drawstring(itemCount, 67, M.I.getHeight() - 31);
            n = 2;
            itemCount = (new StringBuffer()).append(jt[n - 1]).toString();
            Lib_cherryfont.drawstring(itemCount, 67, M.I.getHeight() - 22);
            n = 3;
            itemCount = (new StringBuffer()).append(jt[n - 1]).toString();
            Lib_cherryfont.drawstring(itemCount, 67, M.I.getHeight() - 13);
            n = 4;
            itemCount = (new StringBuffer()).append(jt[n - 1]).toString();
            Lib_cherryfont.drawstring(itemCount, 88, M.I.getHeight() - 31);
            n = 5;
            itemCount = (new StringBuffer()).append(jt[n - 1]).toString();
            Lib_cherryfont.drawstring(itemCount, 88, M.I.getHeight() - 22);
            n = 6;
            itemCount = (new StringBuffer()).append(jt[n - 1]).toString();
            Lib_cherryfont.drawstring(itemCount, 88, M.I.getHeight() - 13);
            n = 7;
            itemCount = (new StringBuffer()).append(jt[n - 1]).toString();
            Lib_cherryfont.drawstring(itemCount, 109, M.I.getHeight() - 31);
        
            // cell number 1..9 of the 3x3 grid, matched against keys '1'..'9'
            charx = y * 3 + x + 1;
            // Codes 49..57 are the characters '1'..'9', so only the digit matching the current
            // target cell scores.
            int key = M.KP;
            // Each of the nine blocks is the same hit handler for one cell: a 100 ms vibration
            // when the "Vibra" setting is 1, 22 off mhp, and strt = -1 so the target moves on the
            // next pass.
            if((charx == 1 ? -1 : 0) != 0 && (key == 49 ? -1 : 0) != 0)
            {
                if((settings.getset("Vibra") == 1 ? -1 : 0) != 0)
                    Lib_vibra.vibrate(100);
                mhp -= 22;
                strt = -1;
            }
            if((charx == 2 ? -1 : 0) != 0 && (key == 50 ? -1 : 0) != 0)
            {
                if((settings.getset("Vibra") == 1 ? -1 : 0) != 0)
                    Lib_vibra.vibrate(100);
                mhp -= 22;
                strt = -1;
            }
            if((charx == 3 ? -1 : 0) != 0 && (key == 51 ? -1 : 0) != 0)
            {
                if((settings.getset("Vibra") == 1 ? -1 : 0) != 0)
                    Lib_vibra.vibrate(100);
                mhp -= 22;
                strt = -1;
            }
            if((charx == 4 ? -1 : 0) != 0 && (key == 52 ? -1 : 0) != 0)
            {
                if((settings.getset("Vibra") == 1 ? -1 : 0) != 0)
                    Lib_vibra.vibrate(100);
                mhp -= 22;
                strt = -1;
            }
            if((charx == 5 ? -1 : 0) != 0 && (key == 53 ? -1 : 0) != 0)
            {
                if((settings.getset("Vibra") == 1 ? -1 : 0) != 0)
                    Lib_vibra.vibrate(100);
                mhp -= 22;
                strt = -1;
            }
            if((charx == 6 ? -1 : 0) != 0 && (key == 54 ? -1 : 0) != 0)
            {
                if((settings.getset("Vibra") == 1 ? -1 : 0) != 0)
                    Lib_vibra.vibrate(100);
                mhp -= 22;
                strt = -1;
            }
            if((charx == 7 ? -1 : 0) != 0 && (key == 55 ? -1 : 0) != 0)
            {
                if((settings.getset("Vibra") == 1 ? -1 : 0) != 0)
                    Lib_vibra.vibrate(100);
                mhp -= 22;
                strt = -1;
            }
            if((charx == 8 ? -1 : 0) != 0 && (key == 56 ? -1 : 0) != 0)
            {
                if((settings.getset("Vibra") == 1 ? -1 : 0) != 0)
                    Lib_vibra.vibrate(100);
                mhp -= 22;
                strt = -1;
            }
            if((charx == 9 ? -1 : 0) != 0 && (key == 57 ? -1 : 0) != 0)
            {
                if((settings.getset("Vibra") == 1 ? -1 : 0) != 0)
                    Lib_vibra.vibrate(100);
                mhp -= 22;
                strt = -1;
            }
            // One unit of time is spent per pass, and the two tests stop the loop once maxt or mhp
            // is negative.
            maxt--;
            if((maxt >= 0 ? 0 : -1) != 0)
                running = false;
            if((mhp >= 0 ? 0 : -1) != 0)
                running = false;
        }
        // True when maxt > mhp. Example: mhp reaches -10 with maxt 500, and 500 > -10 starts the
        // battle. If time runs out first, maxt is -1 against a positive mhp and the defeat branch
        // runs. If both go negative on one pass, for example maxt -1 and mhp -10, fight still
        // starts.
        if((maxt <= mhp ? 0 : -1) != 0)
        {
            fight(usrname, datss1);
        } else
        {
            Lib_cherryfont.font(0);
            String flv = "Поражение";
            Lib_cherryfont.drawstring(flv, F.tI(F.fI((M.I.getWidth() - Lib_cherryfont.textwidth(flv)) / 2)), 25);
            M canvas1 = M.T;
            canvas1.repaint();
            canvas1.serviceRepaints();
            Thread.sleep(2000);
        }
    }

    /**
     * Loops until bcnt is nonzero: 1 when bossHealth, fetched by bosget, reaches 0 or below, and 2
     * when the player's health amw2 does. The view scrolls by avt over a strip that wraps at 480.
     * The boss walks or attacks according to bossAction and its frame counter bossneeda, and the
     * player's shot is animated through alxit. A win saves a progress string and plays bosswin; a
     * loss reports the damage dealt with bosedit.
     */
    public static void fight(String usrname, String datss) throws Exception
    {
        
        // 1 steps the idle weapon right (alxit up), and 0 steps it left.
        int swayDirection = 0;//actually binary
        // Set to 1 after an item is used and cleared only when the key value reads 0, so holding a
        // key spends one item rather than one per frame.
        int keyLatch = 0;
        // Horizontal offset of the shot and explosion sprites. Moving the view shifts it opposite
        // to avt, and firing resets it to 0.
        int spx = 0;
        // Weapon animation counter: 0..19 is the idle sway, and 20 or more is a shot in flight
        // whose end point moves with flightExtra.
        int alxit = 0;
        int bossx;
        // The player's health; the fight is lost when it reaches 0 or below.
        int amw2;
        int ammo = 0;

        // flightExtra is 0 for a shot aimed at the boss, 30 for a miss that flies longer, and -10
        // when the view is behind cover and the shot stops short.
        int t2 = 0, flightExtra = 0;

        int action;
        String w2 = new String();
        String notArg2Str = new String();

        // Counts frames in the current bossAction; a new action is picked once it reaches 50.
        int bossneeda = 0;
        // Every slot gets a 1x1 placeholder first. Slot [0][2] is never loaded and keeps it, since
        // action 1 draws only [0][0] and [0][1].
        Image bossvid[][] = new Image[3][3];
        for(M.IC[0] = 0; M.IC[0] <= 2; M.IC[0]++)
        {
            for(M.IC[1] = 0; M.IC[1] <= 2; M.IC[1]++)
                bossvid[M.IC[0]][M.IC[1]] = Image.createImage(1, 1);

        }

        Image img3 = Image.createImage(1, 1);
        Image img5a[] = new Image[2];
        for(M.IC[0] = 0; M.IC[0] <= 1; M.IC[0]++)
            img5a[M.IC[0]] = Image.createImage(1, 1);

        Image firere[] = new Image[4];
        for(M.IC[0] = 0; M.IC[0] <= 3; M.IC[0]++)
            firere[M.IC[0]] = Image.createImage(1, 1);

        int skt[] = new int[7];
        // Counts frames toward the next free round of ammo; it only advances while ammo is low.
        int ammoTimer = 0;
        int bossAction = 0;

        Lib_cherryfont.font(0);
        M.G.drawImage(Image.createImage("/city.png"), 0, 0, 20);
        Lib_cherryfont.drawstring("Загрузка...", F.tI(F.fI((M.I.getWidth() - Lib_cherryfont.textwidth("Загрузка...")) / 2)), 140);
        M canvas = M.T;
        canvas.repaint();
        canvas.serviceRepaints();
        Image img = Image.createImage("/motfight.png");
        img3 = Image.createImage("/obst6.png");

        Image img5 = Image.createImage("/mot1.png");
        bossvid[1 - 1][1 - 1] = img5;
        Image img5_1 = Image.createImage("/mot1a.png");
        bossvid[1 - 1][2 - 1] = img5_1;

        Image img6 = Image.createImage("/mot2.png");
        bossvid[2 - 1][1 - 1] = img6;
        Image img6_2 = Image.createImage("/mot2a.png");
        bossvid[2 - 1][2 - 1] = img6_2;
        Image img6_3 = Image.createImage("/mot2b.png");
        bossvid[2 - 1][3 - 1] = img6_3;

        Image img7 = Image.createImage("/mot3.png");
        bossvid[3 - 1][1 - 1] = img7;
        Image img7_2 = Image.createImage("/mot3a.png");
        bossvid[3 - 1][2 - 1] = img7_2;
        Image img7_3 = Image.createImage("/mot3b.png");
        bossvid[3 - 1][3 - 1] = img7_3;

        Image imgred = Image.createImage("/red.png");

        // The boss starts at x 100 walking left (action 2, counter 0), and the player starts with
        // 400 shots.
        bossx = 100;
        ammo = 400;
        bossAction = 2;
        
        Image imgp = Image.createImage("/panel.png");
        Image imgj = Image.createImage("/gl.png");
        img5a[1 - 1] = Image.createImage("/bar1.png");
        img5a[2 - 1] = Image.createImage("/bar2.png");
        firere[1 - 1] = Image.createImage("/plas1.png");
        firere[2 - 1] = Image.createImage("/plas2.png");
        firere[3 - 1] = Image.createImage("/ball1.png");
        firere[4 - 1] = Image.createImage("/expl7.png");

        for(t2 = 1; 7 >= t2; t2++)
            skt[t2 - 1] = S.parseInt(cherrytext.getword(datss, t2 + 4));

        int bcnt = 0;
        int avt = 0;
        // Example: word 2 = 5 and item 7 = 2 give attack 7, defence 7 and amw2 7000 before the
        // word-1 bonus.
        int attack = S.parseInt(cherrytext.getword(datss, 2)) + skt[7 - 1];
        int defence = S.parseInt(cherrytext.getword(datss, 2)) + skt[7 - 1];
        amw2 = 1000 * S.parseInt(cherrytext.getword(datss, 2)) + 1000 * skt[7 - 1];
        // Word 1 adds one bonus: 1 and 6 add 600 health, 2 and 5 add one defence, and 3 and 4 add
        // one attack; any other value adds nothing.
        if((S.parseInt(cherrytext.getword(datss, 1)) == 1 ? -1 : 0) != 0)
            amw2 += 600;
        if((S.parseInt(cherrytext.getword(datss, 1)) == 2 ? -1 : 0) != 0)
            defence++;
        if((S.parseInt(cherrytext.getword(datss, 1)) == 3 ? -1 : 0) != 0)
            attack++;
        if((S.parseInt(cherrytext.getword(datss, 1)) == 6 ? -1 : 0) != 0)
            amw2 += 600;
        if((S.parseInt(cherrytext.getword(datss, 1)) == 5 ? -1 : 0) != 0)
            defence++;
        if((S.parseInt(cherrytext.getword(datss, 1)) == 4 ? -1 : 0) != 0)
            attack++;
        // startBossHealth keeps the server value read at the start, so a loss can report only the
        // damage dealt in this fight.
        int bossHealth = bosget();
        int startBossHealth = bossHealth;
        // Each frame in which the player is hit costs a flat 5000. The hit test passes on two
        // consecutive frames per attack, so an uncovered player loses 10000 per boss attack.
        int damage = 5000;

        // Holds while bcnt is 0.
        while((bcnt != 0 ? 0 : -1) != 0) 
        {
            // Sleeps in 1 ms steps while FW.paused is nonzero, freezing all game state.
            while (FW.paused != 0) {
                Thread.sleep(1);
            }

            // Three background copies at 240 px steps cover the screen for any avt in 0..480.
            M.G.drawImage(img, -avt, 0, 20);
            M.G.drawImage(img, 240 - avt, 0, 20);
            M.G.drawImage(img, 480 - avt, 0, 20);
            // Reads as bossneeda >= 50 and bossAction != 4. Masking the sign bit and taking % 3 +
            // 1 picks action 1, 2 or 3, and the counter restarts at 0.
            if((bossneeda < 50 ? 0 : -1) != 0 && (bossAction == 4 ? 0 : -1) != 0)
            {
                bossAction = (M.RNG.nextInt() & -1 >>> 1) % 3 + 1;
                bossneeda = 0;
            }
            // Action 1 stands in place: frame [0][1] for counter values 15..34 and frame [0][0]
            // otherwise. The boss is drawn at bossx - avt and again 480 to either side, so it
            // shows across the wrap.
            if((bossAction != 1 ? 0 : -1) != 0)
            {
                if((bossneeda >= 15 ? 0 : -1) != 0)
                {
                    M.G.drawImage(bossvid[1 - 1][1 - 1], bossx - avt, 120, 20);
                    M.G.drawImage(bossvid[1 - 1][1 - 1], 480 + bossx - avt, 120, 20);
                    M.G.drawImage(bossvid[1 - 1][1 - 1], -480 + bossx - avt, 120, 20);
                }
                if((bossneeda < 15 ? 0 : -1) != 0 && (bossneeda >= 35 ? 0 : -1) != 0)
                {
                    M.G.drawImage(bossvid[1 - 1][2 - 1], bossx - avt, 120, 20);
                    M.G.drawImage(bossvid[1 - 1][2 - 1], 480 + bossx - avt, 120, 20);
                    M.G.drawImage(bossvid[1 - 1][2 - 1], -480 + bossx - avt, 120, 20);
                }
                if((bossneeda < 35 ? 0 : -1) != 0)
                {
                    M.G.drawImage(bossvid[1 - 1][1 - 1], bossx - avt, 120, 20);
                    M.G.drawImage(bossvid[1 - 1][1 - 1], 480 + bossx - avt, 120, 20);
                    M.G.drawImage(bossvid[1 - 1][1 - 1], -480 + bossx - avt, 120, 20);
                }
                bossneeda++;
            }
            // Action 2 walks left through frames [1][0], [1][1] and [1][2] twice. It moves 2, 1,
            // 2, 2, 1 and 2 px per frame over spans of 7, 10, 7, 8, 10 and 8 frames, 80 px over
            // the 50 frames.
            if((bossAction != 2 ? 0 : -1) != 0)
            {
                if((bossneeda >= 7 ? 0 : -1) != 0)
                {
                    M.G.drawImage(bossvid[2 - 1][1 - 1], bossx - avt, 120, 20);
                    M.G.drawImage(bossvid[2 - 1][1 - 1], 480 + bossx - avt, 120, 20);
                    M.G.drawImage(bossvid[2 - 1][1 - 1], -480 + bossx - avt, 120, 20);
                    bossx -= 2;
                }
                if((bossneeda < 7 ? 0 : -1) != 0 && (bossneeda >= 17 ? 0 : -1) != 0)
                {
                    M.G.drawImage(bossvid[2 - 1][2 - 1], bossx - avt, 120, 20);
                    M.G.drawImage(bossvid[2 - 1][2 - 1], 480 + bossx - avt, 120, 20);
                    M.G.drawImage(bossvid[2 - 1][2 - 1], -480 + bossx - avt, 120, 20);
                    bossx--;
                }
                if((bossneeda < 17 ? 0 : -1) != 0 && (bossneeda >= 24 ? 0 : -1) != 0)
                {
                    M.G.drawImage(bossvid[2 - 1][3 - 1], bossx - avt, 120, 20);
                    M.G.drawImage(bossvid[2 - 1][3 - 1], 480 + bossx - avt, 120, 20);
                    M.G.drawImage(bossvid[2 - 1][3 - 1], -480 + bossx - avt, 120, 20);
                    bossx -= 2;
                }
                if((bossneeda < 24 ? 0 : -1) != 0 && (bossneeda >= 32 ? 0 : -1) != 0)
                {
                    M.G.drawImage(bossvid[2 - 1][1 - 1], bossx - avt, 120, 20);
                    M.G.drawImage(bossvid[2 - 1][1 - 1], 480 + bossx - avt, 120, 20);
                    M.G.drawImage(bossvid[2 - 1][1 - 1], -480 + bossx - avt, 120, 20);
                    bossx -= 2;
                }
                if((bossneeda < 32 ? 0 : -1) != 0 && (bossneeda >= 42 ? 0 : -1) != 0)
                {
                    M.G.drawImage(bossvid[2 - 1][2 - 1], bossx - avt, 120, 20);
                    M.G.drawImage(bossvid[2 - 1][2 - 1], 480 + bossx - avt, 120, 20);
                    M.G.drawImage(bossvid[2 - 1][2 - 1], -480 + bossx - avt, 120, 20);
                    bossx--;
                }
                if((bossneeda < 42 ? 0 : -1) != 0)
                {
                    M.G.drawImage(bossvid[2 - 1][3 - 1], bossx - avt, 120, 20);
                    M.G.drawImage(bossvid[2 - 1][3 - 1], 480 + bossx - avt, 120, 20);
                    M.G.drawImage(bossvid[2 - 1][3 - 1], -480 + bossx - avt, 120, 20);
                    bossx -= 2;
                }
                bossneeda++;
            }
            // Action 3 mirrors action 2 with the [2][*] frames and moves the boss 80 px right over
            // 50 frames.
            if((bossAction != 3 ? 0 : -1) != 0)
            {
                if((bossneeda >= 7 ? 0 : -1) != 0)
                {
                    M.G.drawImage(bossvid[3 - 1][1 - 1], bossx - avt, 120, 20);
                    M.G.drawImage(bossvid[3 - 1][1 - 1], 480 + bossx - avt, 120, 20);
                    M.G.drawImage(bossvid[3 - 1][1 - 1], -480 + bossx - avt, 120, 20);
                    bossx += 2;
                }
                if((bossneeda < 7 ? 0 : -1) != 0 && (bossneeda >= 17 ? 0 : -1) != 0)
                {
                    M.G.drawImage(bossvid[3 - 1][2 - 1], bossx - avt, 120, 20);
                    M.G.drawImage(bossvid[3 - 1][2 - 1], 480 + bossx - avt, 120, 20);
                    M.G.drawImage(bossvid[3 - 1][2 - 1], -480 + bossx - avt, 120, 20);
                    bossx++;
                }
                if((bossneeda < 17 ? 0 : -1) != 0 && (bossneeda >= 24 ? 0 : -1) != 0)
                {
                    M.G.drawImage(bossvid[3 - 1][3 - 1], bossx - avt, 120, 20);
                    M.G.drawImage(bossvid[3 - 1][3 - 1], 480 + bossx - avt, 120, 20);
                    M.G.drawImage(bossvid[3 - 1][3 - 1], -480 + bossx - avt, 120, 20);
                    bossx += 2;
                }
                if((bossneeda < 24 ? 0 : -1) != 0 && (bossneeda >= 32 ? 0 : -1) != 0)
                {
                    M.G.drawImage(bossvid[3 - 1][1 - 1], bossx - avt, 120, 20);
                    M.G.drawImage(bossvid[3 - 1][1 - 1], 480 + bossx - avt, 120, 20);
                    M.G.drawImage(bossvid[3 - 1][1 - 1], -480 + bossx - avt, 120, 20);
                    bossx += 2;
                }
                if((bossneeda < 32 ? 0 : -1) != 0 && (bossneeda >= 42 ? 0 : -1) != 0)
                {
                    M.G.drawImage(bossvid[3 - 1][2 - 1], bossx - avt, 120, 20);
                    M.G.drawImage(bossvid[3 - 1][2 - 1], 480 + bossx - avt, 120, 20);
                    M.G.drawImage(bossvid[3 - 1][2 - 1], -480 + bossx - avt, 120, 20);
                    bossx++;
                }
                if((bossneeda < 42 ? 0 : -1) != 0)
                {
                    M.G.drawImage(bossvid[3 - 1][3 - 1], bossx - avt, 120, 20);
                    M.G.drawImage(bossvid[3 - 1][3 - 1], 480 + bossx - avt, 120, 20);
                    M.G.drawImage(bossvid[3 - 1][3 - 1], -480 + bossx - avt, 120, 20);
                    bossx += 2;
                }
                bossneeda++;
            }

            // Four obstacle sprites at y 171 and 43 take their x from 220 - avt and 700 - avt.
            // Each value goes through F.fI and F.mul with F.fI(0, 89999), then back through F.tI.
            int offsetA = F.fI(0, 89999);
            M.G.drawImage(img3, F.tI(F.mul(F.fI(220 - avt), offsetA)), 171, 20);

            int offsetB = F.fI(0, 89999);
            M.G.drawImage(img3, F.tI(F.mul(F.fI(220 - avt), offsetB)), 43, 20);

            int offsetC = F.fI(0, 89999);
            M.G.drawImage(img3, F.tI(F.mul(F.fI(700 - avt), offsetC)), 171, 20);

            int offsetD = F.fI(0, 89999);
            M.G.drawImage(img3, F.tI(F.mul(F.fI(700 - avt), offsetD)), 43, 20);
            // covered is -1 when avt + 120, the middle of a 240 px view, is within 64 of 284,
            // which holds for avt 101..227. Example: avt 164 gives 0, so the player is covered;
            // avt 100 gives 64, so the player is not.
            int covered = (Math.abs(284 - (avt + 120)) >= 64 ? 0 : -1);
            // While alxit < 20 the weapon sways, raised by 10 - |alxit - 10| px, highest at alxit
            // 10. The direction flips at 19 and at 0, keeping the counter in 0..19. The very first
            // pass steps it to -1 before it turns.
            if((alxit >= 20 ? 0 : -1) != 0)
            {
                M.G.drawImage(firere[1 - 1], 62 + alxit, 225 - (10 - Math.abs(alxit - 10)), 20);
                if((swayDirection == 1 ? -1 : 0) != 0)
                    alxit++;
                else
                    alxit--;
                if((alxit < 19 ? 0 : -1) != 0)
                    swayDirection = 0;
                if((alxit > 0 ? 0 : -1) != 0)
                    swayDirection = 1;
            }
            // With a shot out, the weapon sinks (alxit - 20) / 2 px. alxit returns to 0, and the
            // idle sway, once it reaches 37 + flightExtra.
            if((alxit < 20 ? 0 : -1) != 0)
            {
                M.G.drawImage(firere[2 - 1], 62, 225 + F.tI(F.fI((alxit - 20) / 2)), 20);
                alxit++;
                if((alxit < 37 + flightExtra ? 0 : -1) != 0)
                    alxit = 0;
            }
            // Reads as 20 < alxit < 35 + flightExtra. Together with the step above, alxit rises by
            // 2 per frame while the ball climbs 3 px per unit. Trace with flightExtra 0: after
            // firing at 20, the ball shows at 21, 23, ..., 33 (y 212 up to 176), an explosion
            // follows at 35 and 36, and alxit resets on reaching 37.
            if((alxit <= 20 ? 0 : -1) != 0 && (alxit >= 35 + flightExtra ? 0 : -1) != 0)
            {
                M.G.drawImage(firere[3 - 1], 95 + spx, 215 - (alxit - 20) * 3, 20);
                alxit++;
            }
            // The explosion shows on the frames where alxit equals 35 + flightExtra and 36 +
            // flightExtra, 30 px left of the ball's x. With flightExtra -10 the ball shows only at
            // 21 and 23 and explodes at 25 and 26; with 30 it climbs until 63 (y 86).
            if((alxit != 35 + flightExtra ? 0 : -1) != 0)
                M.G.drawImage(firere[4 - 1], 65 + spx, 215 - (alxit - 20) * 3, 20);
            if((alxit != 36 + flightExtra ? 0 : -1) != 0)
                M.G.drawImage(firere[4 - 1], 65 + spx, 215 - (alxit - 20) * 3, 20);
            // Uses the same four-copy bar as exec, driven by bossHealth / (amw2 + bossHealth).
            // Example: width 240, bossHealth 1000000, amw2 7000 gives 238. The int product width *
            // bossHealth stays in range only while bossHealth is below about 8.9 million at width
            // 240.
            M.G.drawImage(img5a[1 - 1], -F.tI(F.fI(M.I.getWidth() * bossHealth / (amw2 + bossHealth))) - 240, 5, 20);
            M.G.drawImage(img5a[1 - 1], -F.tI(F.fI(M.I.getWidth() * bossHealth / (amw2 + bossHealth))), 5, 20);
            M.G.drawImage(img5a[2 - 1], -F.tI(F.fI(M.I.getWidth() * bossHealth / (amw2 + bossHealth))) + 240, 5, 20);
            M.G.drawImage(img5a[2 - 1], -F.tI(F.fI(M.I.getWidth() * bossHealth / (amw2 + bossHealth))) + 480, 5, 20);
            Lib_cherryfont.font(2);
            Lib_cherryfont.drawstring(usrname, 2, 5);
            String monsterName = "Мать-демон";
            Lib_cherryfont.drawstring(monsterName, M.I.getWidth() - Lib_cherryfont.textwidth(monsterName) - 2, 5);
            M.G.drawImage(imgp, -34, M.I.getHeight() - 30, 20);
            M.G.drawImage(imgj, M.I.getWidth() - 34, M.I.getHeight() - 30, 20);
            Lib_cherryfont.font(0);
            // Word 2 sits at -93, word 4 at +42, and the current ammo count at +100 from the
            // centre.
            String stringInCell = cherrytext.getword(datss, 2);
            Lib_cherryfont.drawstring(stringInCell, F.tI(F.fI((M.I.getWidth() - Lib_cherryfont.textwidth(stringInCell)) / 2)) - 93, M.I.getHeight() - 32);
            stringInCell = cherrytext.getword(datss, 4);
            Lib_cherryfont.drawstring(stringInCell, F.tI(F.fI((M.I.getWidth() - Lib_cherryfont.textwidth(stringInCell)) / 2)) + 42, M.I.getHeight() - 32);
            stringInCell = (new StringBuffer()).append(ammo).toString();
            Lib_cherryfont.drawstring(stringInCell, F.tI(F.fI((M.I.getWidth() - Lib_cherryfont.textwidth(stringInCell)) / 2)) + 100, M.I.getHeight() - 32);
            Lib_cherryfont.font(2);
            
            int n = 1;
            String itemCount = (new StringBuffer()).append(skt[n - 1]).toString();
            Lib_cherryfont.drawstring(itemCount, 67, M.I.getHeight() - 31);
            n = 2;
            itemCount = (new StringBuffer()).append(skt[n - 1]).toString();
            Lib_cherryfont.drawstring(itemCount, 67, M.I.getHeight() - 22);
            n = 3;
            itemCount = (new StringBuffer()).append(skt[n - 1]).toString();
            Lib_cherryfont.drawstring(itemCount, 67, M.I.getHeight() - 13);
            n = 4;
            itemCount = (new StringBuffer()).append(skt[n - 1]).toString();
            Lib_cherryfont.drawstring(itemCount, 88, M.I.getHeight() - 31);
            n = 5;
            itemCount = (new StringBuffer()).append(skt[n - 1]).toString();
            Lib_cherryfont.drawstring(itemCount, 88, M.I.getHeight() - 22);
            n = 6;
            itemCount = (new StringBuffer()).append(skt[n - 1]).toString();
            Lib_cherryfont.drawstring(itemCount, 88, M.I.getHeight() - 13);
            n = 7;
            itemCount = (new StringBuffer()).append(skt[n - 1]).toString();
            Lib_cherryfont.drawstring(itemCount, 109, M.I.getHeight() - 31);

            // Reads as: not covered, bossAction 1, and bossneeda 15 or 16. The counter was already
            // incremented this pass, so these are the passes that drew it at 14 and 15. Example:
            // amw2 7000 drops to 2000 and then to -3000 on the next pass, ending the fight.
            if(~covered != 0 && (bossAction != 1 ? 0 : -1) != 0 && (((bossneeda != 15 ? 0 : -1) | (bossneeda != 16 ? 0 : -1)) != 0))
            {
                if((settings.getset("Vibra") == 1 ? -1 : 0) != 0)
                    Lib_vibra.vibrate(100);
                M.G.drawImage(imgred, 0, 0, 20);
                amw2 -= damage;
            }
            Thread.sleep(10);
            M canvas1 = M.T;
            canvas1.repaint();
            canvas1.serviceRepaints();
            int key = M.KP;
            // Item keys act only while keyLatch is 0. '1' and '3' restore 500 and 1000 health, '4'
            // and '6' add 1 and 2 defence, and '7' and '9' add 1 and 2 attack, each spending one
            // of the matching skt count.
            if((keyLatch == 0 ? -1 : 0) != 0)
            {
                boolean instrument1 = (key == 49);
                // A heal is allowed only while amw2 is more than its amount below 1000 × word 2,
                // so it never lifts health past that mark. Example: word 2 = 5 allows '1' only
                // below 4500, so health reaches at most 4999.
                instrument1 = instrument1 && (amw2 < 1000 * S.parseInt(cherrytext.getword(datss, 2)) - 500);
                instrument1 = instrument1 && (skt[1 - 1] > 0);
                if(instrument1)
                {
                    skt[1 - 1] = skt[1 - 1] - 1;
                    amw2 += 500;
                    keyLatch = 1;
                }
                boolean jewel1 = (key == 51);
                jewel1 = jewel1 && (amw2 < 1000 * S.parseInt(cherrytext.getword(datss, 2)) - 1000);
                jewel1 = jewel1 && (skt[4 - 1] > 0);
                if(jewel1)
                {
                    skt[4 - 1] = skt[4 - 1] - 1;
                    amw2 += 1000;
                    keyLatch = 1;
                }
                boolean instrument2 = (key == 52);
                instrument2 = instrument2 && (skt[2 - 1] > 0);
                if(instrument2)
                {
                    skt[2 - 1] = skt[2 - 1] - 1;
                    defence++;
                    keyLatch = 1;
                }
                boolean jewel2 = (key == 54);
                jewel2 = jewel2 && (skt[5 - 1] > 0);
                if(jewel2)
                {
                    skt[5 - 1] = skt[5 - 1] - 1;
                    defence += 2;
                    keyLatch = 1;
                }
                boolean instrument3 = (key == 55);
                instrument3 = instrument3 && (skt[3 - 1] > 0);
                if(instrument3)
                {
                    skt[3 - 1] = skt[3 - 1] - 1;
                    attack++;
                    keyLatch = 1;
                }
                boolean jewel3 = (key == 57);
                jewel3 = jewel3 && (skt[6 - 1] > 0);
                if(jewel3)
                {
                    skt[6 - 1] = skt[6 - 1] - 1;
                    attack += 2;
                    keyLatch = 1;
                }
            }

            // The latch reopens only on a pass where the key value is 0.
            if((key == 0 ? -1 : 0) != 0)
                keyLatch = 0;
            // Movement and firing skip the '4' and '6' codes used for items above, so
            // getGameAction does not also turn those presses into movement.
            if((M.KP == 52 ? 0 : -1) != 0 && (M.KP == 54 ? 0 : -1) != 0)
            {
                action = M.KP;
                if(action != 0)
                    action = M.T.getGameAction(action);
                // Turning moves the view 4 units and shifts the shot sprites 4 the other way, so a
                // shot in flight stays over the same place on the strip.
                if((action == Canvas.RIGHT ? -1 : 0) != 0)
                    avt += 4;
                if((action == Canvas.LEFT ? -1 : 0) != 0)
                    avt -= 4;
                if((action == Canvas.RIGHT ? -1 : 0) != 0)
                    spx -= 4;
                if((action == Canvas.LEFT ? -1 : 0) != 0)
                    spx += 4;
                // Firing needs FIRE, an idle weapon (alxit < 20) and ammo above 0. Each shot costs
                // one round and restarts the flight at alxit 20.
                if((action == Canvas.FIRE ? -1 : 0) != 0 && (alxit >= 20 ? 0 : -1) != 0 && (ammo <= 0 ? 0 : -1) != 0)
                {
                    if((settings.getset("Vibra") == 1 ? -1 : 0) != 0)
                        Lib_vibra.vibrate(100);
                    spx = 0;
                    ammo--;
                    // A shot hits when the boss centre bossx + 28 is within 75 of the view centre
                    // avt + 120, or more than 405 away, which on the 480 wrap is within 75 the
                    // other way round. Example: bossx 2 and avt 450 give |30 - 570| = 540 > 405, a
                    // hit.
                    if (((Math.abs((bossx + 28) - (avt + 120)) >= 75 ? 0 : -1)
                        | (Math.abs((bossx + 28) - (avt + 120)) <= 405 ? 0 : -1)) != 0)
                    {
                        // A hit from behind cover deals no damage; otherwise it deals attack × 50,
                        // so attack 8 removes 400.
                        if(~covered != 0)
                            bossHealth -= attack * 50;
                        flightExtra = 0;
                    }
                    else if(~covered != 0)
                        flightExtra = 30;
                    else
                        flightExtra = -10;
                    alxit = 20;
                }
            }
            // While ammo is under 40, ammoTimer counts to 400 and then adds one round. Starting
            // from 400 rounds, this begins only after 361 shots.
            if((ammoTimer >= 400 ? 0 : -1) != 0 && (ammo >= 40 ? 0 : -1) != 0)
                ammoTimer++;
            if((ammoTimer != 400 ? 0 : -1) != 0)
            {
                ammoTimer = 0;
                ammo++;
            }
            // avt and bossx wrap onto 0..480: going past 480 jumps to 2, and going below 0 jumps
            // to 478.
            if((avt <= 480 ? 0 : -1) != 0)
                avt = 2;
            if((avt >= 0 ? 0 : -1) != 0)
                avt = 478;
            if((bossx <= 480 ? 0 : -1) != 0)
                bossx = 2;
            if((bossx >= 0 ? 0 : -1) != 0)
                bossx = 478;
            // If both health values fall on the same pass, bcnt ends as 2 and the loss path runs.
            if((bossHealth > 0 ? 0 : -1) != 0)
                bcnt = 1;
            if((amw2 > 0 ? 0 : -1) != 0)
                bcnt = 2;
        }
        
        Lib_cherryfont.font(0);
        // The banner comes from the two health values and shows for 3 seconds: "Поражение" when
        // amw2 <= bossHealth, "Победа" otherwise. Example: amw2 2000 against bossHealth -100 shows
        // "Победа".
        if((amw2 > bossHealth ? 0 : -1) != 0)
        {
            String resultText = "Поражение";
            Lib_cherryfont.drawstring(resultText, F.tI(F.fI((M.I.getWidth() - Lib_cherryfont.textwidth(resultText)) / 2)), 25);
        }
        else
        {
            String resultText = "Победа";
            Lib_cherryfont.drawstring(resultText, F.tI(F.fI((M.I.getWidth() - Lib_cherryfont.textwidth(resultText)) / 2)), 25);
        }
        M canvas1 = M.T;
        canvas1.repaint();
        canvas1.serviceRepaints();
        Thread.sleep(3000);
        if((bcnt == 1 ? -1 : 0) != 0)
        {
            // the rank follows the experience saved below: word 3 plus 50000
            notArg2Str = String.valueOf('1');
            w2 = new String(notArg2Str);
            // Each threshold exceeded overwrites w2, so the highest one passed decides the rank.
            // Word 3 = 0 gives 50000, past 30000 but not 60000, so rank "6". Word 3 = 120000 gives
            // 170000, so rank "9".
            if((S.parseInt(cherrytext.getword(datss, 3)) + 50000 <= 1000 ? 0 : -1) != 0)
            {
                notArg2Str = String.valueOf('2');
                w2 = new String(notArg2Str);
            }
            if((S.parseInt(cherrytext.getword(datss, 3)) + 50000 <= 3000 ? 0 : -1) != 0)
            {
                notArg2Str = String.valueOf('3');
                w2 = new String(notArg2Str);
            }
            if((S.parseInt(cherrytext.getword(datss, 3)) + 50000 <= 7000 ? 0 : -1) != 0)
            {
                notArg2Str = String.valueOf('4');
                w2 = new String(notArg2Str);
            }
            if((S.parseInt(cherrytext.getword(datss, 3)) + 50000 <= 15000 ? 0 : -1) != 0)
            {
                notArg2Str = String.valueOf('5');
                w2 = new String(notArg2Str);
            }
            if((S.parseInt(cherrytext.getword(datss, 3)) + 50000 <= 30000 ? 0 : -1) != 0)
            {
                notArg2Str = String.valueOf('6');
                w2 = new String(notArg2Str);
            }
            if((S.parseInt(cherrytext.getword(datss, 3)) + 50000 <= 60000 ? 0 : -1) != 0)
            {
                notArg2Str = String.valueOf('7');
                w2 = new String(notArg2Str);
            }
            if((S.parseInt(cherrytext.getword(datss, 3)) + 50000 <= 100000 ? 0 : -1) != 0)
            {
                notArg2Str = String.valueOf('8');
                w2 = new String(notArg2Str);
            }
            if((S.parseInt(cherrytext.getword(datss, 3)) + 50000 <= 150000 ? 0 : -1) != 0)
            {
                notArg2Str = String.valueOf('9');
                w2 = new String(notArg2Str);
            }
            if((S.parseInt(cherrytext.getword(datss, 3)) + 50000 <= 220000 ? 0 : -1) != 0)
                w2 = new String("10");
            if((S.parseInt(cherrytext.getword(datss, 3)) + 50000 <= 300000 ? 0 : -1) != 0)
                w2 = new String("11");
            if((S.parseInt(cherrytext.getword(datss, 3)) + 50000 <= 400000 ? 0 : -1) != 0)
                w2 = new String("12");
            if((S.parseInt(cherrytext.getword(datss, 3)) + 50000 <= 500000 ? 0 : -1) != 0)
                w2 = new String("13");
            if((S.parseInt(cherrytext.getword(datss, 3)) + 50000 <= 700000 ? 0 : -1) != 0)
                w2 = new String("14");
            if((S.parseInt(cherrytext.getword(datss, 3)) + 50000 <= 1000000 ? 0 : -1) != 0)
                w2 = new String("15");
            if((S.parseInt(cherrytext.getword(datss, 3)) + 50000 <= 1500000 ? 0 : -1) != 0)
                w2 = new String("16");
            if((S.parseInt(cherrytext.getword(datss, 3)) + 50000 <= 2500000 ? 0 : -1) != 0)
                w2 = new String("17");
            if((S.parseInt(cherrytext.getword(datss, 3)) + 50000 <= 5000000 ? 0 : -1) != 0)
                w2 = new String("18");
            if((S.parseInt(cherrytext.getword(datss, 3)) + 50000 <= 10000000 ? 0 : -1) != 0)
                w2 = new String("19");
            if((S.parseInt(cherrytext.getword(datss, 3)) + 50000 <= 17500000 ? 0 : -1) != 0)
                w2 = new String("20");
            if((S.parseInt(cherrytext.getword(datss, 3)) + 50000 <= 30000000 ? 0 : -1) != 0)
                w2 = new String("21");
            if((S.parseInt(cherrytext.getword(datss, 3)) + 50000 <= 50000000 ? 0 : -1) != 0)
                w2 = new String("22");
            if((S.parseInt(cherrytext.getword(datss, 3)) + 50000 <= 100000000 ? 0 : -1) != 0)
                w2 = new String("23");
            if((S.parseInt(cherrytext.getword(datss, 3)) + 50000 <= 175000000 ? 0 : -1) != 0)
                w2 = new String("24");
            if((S.parseInt(cherrytext.getword(datss, 3)) + 50000 <= 300000000 ? 0 : -1) != 0)
                w2 = new String("25");
            while(bosreset() == 0) ;
            // Item 7 is written as 10 in the save.
            skt[7 - 1] = 10;
            // Builds fields joined by '+' (char 43): word 1, the new rank, word 3 + 50000, word 4
            // + 5000, the seven item counts, bcnt, then "e". The rank lands in the second
            // position, where word 2 is read. Example: "3+6+50000+5100+2+0+1+0+0+0+10+1+e".
            String goodSaveStr = cherrytext.getword(datss, 1);
            String badSaveStr = (new StringBuffer()).append(goodSaveStr).append((char) 43).toString();
            badSaveStr = (new StringBuffer()).append(badSaveStr).append(w2).toString();
            badSaveStr = (new StringBuffer()).append(badSaveStr).append((char) 43).toString();
            int experience = (50000 + S.parseInt(cherrytext.getword(datss, 3)));
            w2 = (new StringBuffer()).append(experience).toString();
            badSaveStr = (new StringBuffer()).append(badSaveStr).append(w2).toString();
            badSaveStr = (new StringBuffer()).append(badSaveStr).append((char) 43).toString();
            int money = (5000 + S.parseInt(cherrytext.getword(datss, 4)));
            w2 = (new StringBuffer()).append(money).toString();
            badSaveStr = (new StringBuffer()).append(badSaveStr).append(w2).toString();
            badSaveStr = (new StringBuffer()).append(badSaveStr).append((char) 43).toString();
            int lootCount = skt[1 - 1];
            w2 = (new StringBuffer()).append(lootCount).toString();
            badSaveStr = (new StringBuffer()).append(badSaveStr).append(w2).toString();
            badSaveStr = (new StringBuffer()).append(badSaveStr).append((char) 43).toString();
            lootCount = skt[2 - 1];
            w2 = (new StringBuffer()).append(lootCount).toString();
            badSaveStr = (new StringBuffer()).append(badSaveStr).append(w2).toString();
            badSaveStr = (new StringBuffer()).append(badSaveStr).append((char) 43).toString();
            lootCount = skt[3 - 1];
            w2 = (new StringBuffer()).append(lootCount).toString();
            badSaveStr = (new StringBuffer()).append(badSaveStr).append(w2).toString();
            badSaveStr = (new StringBuffer()).append(badSaveStr).append((char) 43).toString();
            lootCount = skt[4 - 1];
            w2 = (new StringBuffer()).append(lootCount).toString();
            badSaveStr = (new StringBuffer()).append(badSaveStr).append(w2).toString();
            badSaveStr = (new StringBuffer()).append(badSaveStr).append((char) 43).toString();
            lootCount = skt[5 - 1];
            w2 = (new StringBuffer()).append(lootCount).toString();
            badSaveStr = (new StringBuffer()).append(badSaveStr).append(w2).toString();
            badSaveStr = (new StringBuffer()).append(badSaveStr).append((char) 43).toString();
            lootCount = skt[6 - 1];
            w2 = (new StringBuffer()).append(lootCount).toString();
            badSaveStr = (new StringBuffer()).append(badSaveStr).append(w2).toString();
            badSaveStr = (new StringBuffer()).append(badSaveStr).append((char) 43).toString();
            lootCount = skt[7 - 1];
            w2 = (new StringBuffer()).append(lootCount).toString();
            badSaveStr = (new StringBuffer()).append(badSaveStr).append(w2).toString();
            badSaveStr = (new StringBuffer()).append(badSaveStr).append((char) 43).toString();
            w2 = (new StringBuffer()).append(bcnt).toString();
            badSaveStr = (new StringBuffer()).append(badSaveStr).append(w2).toString();
            badSaveStr = (new StringBuffer()).append(badSaveStr).append("+e").toString();
            // Repeats the save until connection.save returns nonzero, then plays the win scene.
            do
            {
                if(connection.save(badSaveStr) != 0)
                    break;
            } while(true);
            bosswin();
        }
        // Reports only this fight's damage against the server value, read again on each attempt.
        // Example: start 1000000, local 996000 and server now 990000 give an edit to 986000.
        // Repeats until bosedit returns -1.
        if((bcnt == 2 ? -1 : 0) != 0)
            do
            {
                if(bosedit(bosget() - (startBossHealth - bossHealth)) != 0)
                    break;
            } while(true);
    }

    /**
     * Plays a 250-frame victory scene. The boss sprite steps through mot1 and the four mot4 frames
     * for 20 frames each and holds the last one from frame 81. The cg1 picture slides in from the
     * left between frames 61 and 135 and then stays put.
     */
    public static void bosswin() throws Exception
    {
        Image imgw1 = Image.createImage(1, 1);
        Image smav[] = new Image[5];
        for(M.IC[0] = 0; M.IC[0] <= 4; M.IC[0]++)
            smav[M.IC[0]] = Image.createImage(1, 1);

        int damdht = 0;
        Image img = Image.createImage("/motfight.png");
        imgw1 = Lib_canvas.resize_image(Image.createImage("/cg1.png"), 200, 166);
        smav[1 - 1] = Image.createImage("/mot1.png");
        smav[2 - 1] = Image.createImage("/mot4.png");
        smav[3 - 1] = Image.createImage("/mot4a.png");
        smav[4 - 1] = Image.createImage("/mot4b.png");
        smav[5 - 1] = Image.createImage("/mot4c.png");
        for(damdht = 1; 250 >= damdht; damdht++)
        {
            M.G.drawImage(img, 0, 0, 20);
            // ((a ? 0 : -1) & (b ? 0 : -1)) != 0 is true when both a and b are false; here that
            // means 1 <= damdht <= 20.
            if(((damdht <= 0 ? 0 : -1) & (damdht > 20 ? 0 : -1)) != 0)
                M.G.drawImage(smav[1 - 1], 85, 120, 20);
            if(((damdht <= 20 ? 0 : -1) & (damdht > 40 ? 0 : -1)) != 0)
                M.G.drawImage(smav[2 - 1], 85, 120, 20);
            if(((damdht <= 40 ? 0 : -1) & (damdht > 60 ? 0 : -1)) != 0)
                M.G.drawImage(smav[3 - 1], 85, 120, 20);
            if(((damdht <= 60 ? 0 : -1) & (damdht > 80 ? 0 : -1)) != 0)
                M.G.drawImage(smav[4 - 1], 85, 120, 20);
            if((damdht <= 80 ? 0 : -1) != 0)
                M.G.drawImage(smav[5 - 1], 85, 120, 20);
            // x = damdht * 2 - 260 runs from -138 at frame 61 to 10 at frame 135, matching the
            // fixed x 10 used afterwards so the picture does not jump.
            if(((damdht <= 60 ? 0 : -1) & (damdht > 135 ? 0 : -1)) != 0)
                M.G.drawImage(imgw1, damdht * 2 - 260, 154, 20);
            if((damdht <= 135 ? 0 : -1) != 0)
                M.G.drawImage(imgw1, 10, 154, 20);
            M canvas = M.T;
            canvas.repaint();
            canvas.serviceRepaints();
            // Only a 1 ms pause per frame, so the scene's pace comes mostly from drawing and
            // repaint time.
            Thread.sleep(1);
        }
    }


}
