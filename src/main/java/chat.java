/*
 * Runs a polling chat screen over HTTP. dchat draws the message window, and each pass of its loop
 * calls recv for the chat text, snd for a presence mark and, on request, rcv for the online list.
 * recv, snd and rcv each keep a minute-and-second stamp in a static field and skip network work
 * until 25 or 50 seconds have passed. The list of who is online lives in players. The last text
 * shown lives in dr, which recv returns while it is throttled so that dchat can skip reformatting.
 */
import java.util.Calendar;
import java.util.Date;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class chat {
    /**
     * Public static scratch fields shared with the rest of the program; the loops in this class
     * use their own locals or MainCanvas.counters[0] instead.
     */
    public static String temp = new String();
    public static int c = 0;
    public static int i = 0;
    public static String dr;
    /**
     * Five name slots filled by rcv and drawn by dchat's online overlay; an unused slot holds the
     * empty string.
     */
    public static String players[] = new String[5];
    /**
     * Each stamp is 60*minute+second of the clock hour, so it ranges from 0 to 3599, and 0 forces
     * the first call to fetch.
     */
    public static int lastReadTime;
    public static int lastPingTime;
    public static int lastListTime;
    
    static{
        // The loop index is the shared MainCanvas.counters[0], so this block leaves that counter
        // at 5.
        for (MainCanvas.counters[0] = 0; MainCanvas.counters[0]<5; MainCanvas.counters[0]++)
            players[MainCanvas.counters[0]] = new String();
        lastPingTime = lastListTime = lastReadTime = 0;
        dr = new String();
    }
    
    ////////////////////////////////////// функция получения времени ///////////////////////////////////////////
    // open() returns -1 on success, 0 on failure
    public static String time() throws Exception
    {
        // Returns the body of the time page. dchat embeds it in outgoing lines, and rcv reads its
        // first five characters as HH:MM.
        String ps = new String();
        HttpHelper c = new HttpHelper();
        String text = new String();
        String finnaly = new String();
        
        Calendar calendar1 = Calendar.getInstance();
        // Dividing by 1000 and multiplying back drops the milliseconds, so the Calendar sees whole
        // seconds.
        calendar1.setTime( new Date( ((long)((int)(System.currentTimeMillis() / 1000)))*1000 ) ); 
        int hour = calendar1.get( Calendar.HOUR_OF_DAY ); 
        String temp2 = ""+hour;
        String temps4 = new String(temp2);
        // Zero-pads to two digits, so hour 7 becomes "07"; the minutes get the same padding below.
        if ((temps4.length()==1)) { temps4 = String.valueOf('0')+temps4; }
        Calendar calendar2 = Calendar.getInstance();
        calendar2.setTime( new Date( ((long)((int)(System.currentTimeMillis() / 1000)))*1000 ) ); 
        int minute = calendar2.get( Calendar.MINUTE ); 
        String temp3 = ""+minute;
        String temps5 = new String(temp3);
        if ((temps5.length()==1)) { temps5 = String.valueOf('0')+temps5; }
        
        // Repeats until the status is 200. On a successful open (result -1) it sets GET and the
        // user agent; otherwise it builds the local HH:MM string and tries again on the next pass.
        do
        {
            if (c.open("http://chat-server.example/time.php3") != -1)
            {
                finnaly = temps4 + String.valueOf((char)58) + temps5;
                finnaly = new String(finnaly);
            }
            else
            {
                c.setRequestMethod("GET");
                c.setRequestProperty("User-agent","Opera Mini 9.25");
            }
        }
        while (c.getResponseCode()!=200);
        // Reads the body only after a 200, then closes the connection before returning a copy.
        ps = c.readResponse();
        text = new String(ps);
        c.close();
        return new String(text);
    }    
    
    ////////////////////////////////////// функция отправки сообщений ///////////////////////////////////////////    
    // returns -1 when the server answered "OK", otherwise 0
    public static int send(String s) throws Exception
    {
        // Retries open until it stops returning 0, then sends a GET with the text appended to the
        // URL unchanged, followed by an encoded CR LF.
        HttpHelper c = new HttpHelper();
        String ps = new String();
        while (c.open("http://chat-server.example/chat.php3?action=say&info="+s+"%0d%0a")==0);
        c.setRequestMethod("GET");
        c.setRequestProperty("User-agent","Opera Mini 9.25");
        // Draws the HTTP status code near the bottom of the screen each time a message is sent.
        MainCanvas.graphics.drawString(""+c.getResponseCode(),2,320,Graphics.TOP | Graphics.LEFT);
        ps = c.readResponse();
        ps = new String(ps);
        c.close();
        // Only an exact "OK" body counts as delivered; dchat keeps calling send until it gets -1.
        if ((ps.compareTo("OK")==0))
            return -1;
        else
            return 0;
    }

    ////////////////////////////////////// функция приёма сообщений ///////////////////////////////////////////    
    public static String recv() throws Exception
    {
        String ps = new String();
        HttpHelper c = new HttpHelper();
        String finnaly = new String();
                        
        // Builds the time of day within the hour as 60*minute+second; at 12:03:40 this is 220.
        Calendar calendar1 = Calendar.getInstance();
        calendar1.setTime( new Date( ((long)((int)(System.currentTimeMillis() / 1000)))*1000 ) ); 
        int minuteSecs = 60*calendar1.get( Calendar.MINUTE );
        Calendar calendar3 = Calendar.getInstance();
        calendar3.setTime( new Date( ((long)((int)(System.currentTimeMillis() / 1000)))*1000 ) ); 
        int seconds = calendar3.get( Calendar.SECOND );

        // Fetches when more than 25 seconds have passed or the value went backwards at the hour
        // wrap. With lastReadTime 220, a call at 250 fetches because 30 > 25, and a call at 10 in
        // the next hour fetches because -210 < 0.
        if (((( minuteSecs + seconds ) - lastReadTime ) > 25) || ((( minuteSecs + seconds ) - lastReadTime ) < 0))
        {
            Calendar calendar8 = Calendar.getInstance();
            calendar8.setTime( new Date( ((long)((int)(System.currentTimeMillis() / 1000)))*1000 ) ); 
            int nowMinuteSecs = 60*calendar8.get( Calendar.MINUTE );
            Calendar calendar9 = Calendar.getInstance();
            calendar9.setTime( new Date( ((long)((int)(System.currentTimeMillis() / 1000)))*1000 ) ); 
            int nowSeconds = calendar9.get( Calendar.SECOND );
            // Stores the new stamp before the request, so a failed request still delays the next
            // try by 25 seconds.
            lastReadTime = nowMinuteSecs + nowSeconds;

            while (c.open("http://chat-server.example/chat.php3?action=read&info="+"A")==0);
            c.setRequestMethod("GET");
            c.setRequestProperty("User-agent","Opera Mini 9.25");
            MainCanvas.graphics.drawString(""+c.getResponseCode(),2,320,Graphics.TOP | Graphics.LEFT);
            ps = c.readResponse();
            // The raw body goes through cherrytext.detranslite before dchat formats it.
            ps = cherrytext.detranslite(ps);
            finnaly = new String(ps);
            c.close();
            return finnaly;
        }
        else {finnaly = new String(dr); return finnaly;}
    }

    ////////////////////////////////////// функция отправки метки ///////////////////////////////////////////
    public static void snd() throws Exception
    {
        // Refreshes this user's presence mark no more than once every 25 seconds.
        Calendar calendar1 = Calendar.getInstance();
        calendar1.setTime( new Date( ((long)((int)(System.currentTimeMillis() / 1000)))*1000 ) ); 
        int minuteSecs = 60*calendar1.get( Calendar.MINUTE );
        Calendar calendar3 = Calendar.getInstance();
        calendar3.setTime( new Date( ((long)((int)(System.currentTimeMillis() / 1000)))*1000 ) ); 
        int seconds = calendar3.get( Calendar.SECOND );
        // This is the same 25 s throttle as recv, tracked in lastPingTime. The keep_alive of login plus
        // "+" is retried until it returns nonzero.
        if (((( minuteSecs + seconds ) - lastPingTime ) > 25) || ((( minuteSecs + seconds ) - lastPingTime ) < 0))
        {
            Calendar calendar8 = Calendar.getInstance();
            calendar8.setTime( new Date( ((long)((int)(System.currentTimeMillis() / 1000)))*1000 ) ); 
            int nowMinuteSecs = 60*calendar8.get( Calendar.MINUTE );
            Calendar calendar9 = Calendar.getInstance();
            calendar9.setTime( new Date( ((long)((int)(System.currentTimeMillis() / 1000)))*1000 ) ); 
            int nowSeconds = calendar9.get( Calendar.SECOND );
            lastPingTime = nowMinuteSecs + nowSeconds;
            
            while (online.keep_alive(connection.login+String.valueOf((char)43),0)==0);
        }
    }
    
    ////////////////////////////////////// функция получения списка присутствующих ///////////////////////////////////////////
    public static void rcv() throws Exception
    {
        // Rebuilds players no more than once every 50 seconds from five presence entries. Each
        // entry must start with HH:MM, and its name is taken with getword(ps, 2).
        String ps = new String();
                        
        Calendar calendar1 = Calendar.getInstance();
        calendar1.setTime( new Date( ((long)((int)(System.currentTimeMillis() / 1000)))*1000 ) ); 
        int minuteSecs = 60*calendar1.get( Calendar.MINUTE );
        Calendar calendar3 = Calendar.getInstance();
        calendar3.setTime( new Date( ((long)((int)(System.currentTimeMillis() / 1000)))*1000 ) ); 
        int seconds = calendar3.get( Calendar.SECOND );

        // This is the same throttle as recv, but with a 50 s gap tracked in lastListTime.
        if (((( minuteSecs + seconds ) - lastListTime ) > 50) || ((( minuteSecs + seconds ) - lastListTime ) < 0))
        {
            Calendar calendar8 = Calendar.getInstance();
            calendar8.setTime( new Date( ((long)((int)(System.currentTimeMillis() / 1000)))*1000 ) ); 
            int nowMinuteSecs = 60*calendar8.get( Calendar.MINUTE );
            Calendar calendar9 = Calendar.getInstance();
            calendar9.setTime( new Date( ((long)((int)(System.currentTimeMillis() / 1000)))*1000 ) ); 
            int nowSeconds = calendar9.get( Calendar.SECOND );
            lastListTime = nowMinuteSecs + nowSeconds;

            // Needs a body of at least five characters in HH:MM form. For "14:07", serverMinutes
            // is 60*14+7 = 847.
            ps = time();
            ps = new String(ps);
            char turntime2 [] = new char[5];
            ps.getChars(0, 5, turntime2, 0);
            String tt2 = new String(turntime2);
            int serverMinutes = ((60 * S.parseInt(tt2.substring(0,2))) + S.parseInt(tt2.substring(3,5)));
            // a user counts as present if his mark is at most 4 minutes old
            for (MainCanvas.counters[0] = 0; MainCanvas.counters[0]<=4; MainCanvas.counters[0]++)
                players[MainCanvas.counters[0]] = "";
            ///////////////////////////5
            ps = online.get_us(1,0);
            ps = new String(ps);
            tt2 = ps;
            // Keeps an entry whose time is at most the server time and more than 5 minutes before
            // it. With a server time of 847, 843 passes (-4) and 842 fails (-5).
            if ((60 * S.parseInt(tt2.substring(0,2))) + S.parseInt(tt2.substring(3,5)) - serverMinutes <= 0)            
            {
                if ((60 * S.parseInt(tt2.substring(0,2))) + S.parseInt(tt2.substring(3,5)) - serverMinutes > -5)
                {
                    // Slots fill in reverse: entry 1 goes into players[4] and entry 5 into
                    // players[0]. All slots were emptied above, so a stale entry leaves its slot
                    // empty.
                    ps = cherrytext.getword(ps, 2);
                    // Entries 2 to 5 below repeat this check, filling players[3] down to
                    // players[0].
                    players[5-1] = ps;
                }            
            }
            //////////////////////////4
            ps = online.get_us(2,0);
            ps = new String(ps);
            tt2 = ps;
            if ((60 * S.parseInt(tt2.substring(0,2))) + S.parseInt(tt2.substring(3,5)) - serverMinutes <= 0)            
            {
                if ((60 * S.parseInt(tt2.substring(0,2))) + S.parseInt(tt2.substring(3,5)) - serverMinutes > -5)
                {
                    ps = cherrytext.getword(ps, 2);
                    players[4-1] = ps;
                }            
            }
            //////////////////////////3
            ps = online.get_us(3,0);
            ps = new String(ps);
            tt2 = ps;
            if ((60 * S.parseInt(tt2.substring(0,2))) + S.parseInt(tt2.substring(3,5)) - serverMinutes <= 0)            
            {
                if ((60 * S.parseInt(tt2.substring(0,2))) + S.parseInt(tt2.substring(3,5)) - serverMinutes > -5)
                {
                    ps = cherrytext.getword(ps, 2);
                    players[3-1] = ps;
                }            
            }
            //////////////////////////2
            ps = online.get_us(4,0);
            ps = new String(ps);
            tt2 = ps;
            if ((60 * S.parseInt(tt2.substring(0,2))) + S.parseInt(tt2.substring(3,5)) - serverMinutes <= 0)            
            {
                if ((60 * S.parseInt(tt2.substring(0,2))) + S.parseInt(tt2.substring(3,5)) - serverMinutes > -5)
                {
                    ps = cherrytext.getword(ps, 2);
                    players[2-1] = ps;
                }            
            }
            //////////////////////////1
            ps = online.get_us(5,0);
            ps = new String(ps);
            tt2 = ps;
            if ((60 * S.parseInt(tt2.substring(0,2))) + S.parseInt(tt2.substring(3,5)) - serverMinutes <= 0)            
            {
                if ((60 * S.parseInt(tt2.substring(0,2))) + S.parseInt(tt2.substring(3,5)) - serverMinutes > -5)
                {
                    ps = cherrytext.getword(ps, 2);
                    players[1-1] = ps;
                }            
            }
            /////////////////////////////////////
            if (((players[5-1].compareTo(players[4-1])==0)
            |(players[5-1].compareTo(players[3-1])==0)
            |(players[5-1].compareTo(players[2-1])==0)
            |(players[5-1].compareTo(players[1-1])==0)))
                players[5-1] = "";
            if (((players[4-1].compareTo(players[3-1])==0)
            |(players[4-1].compareTo(players[2-1])==0)
            |(players[4-1].compareTo(players[1-1])==0)))
                players[4-1] = "";
            if (((players[3-1].compareTo(players[2-1])==0)
            |(players[3-1].compareTo(players[1-1])==0)))
                players[3-1] = "";
            if (players[2-1].compareTo(players[1-1])==0)
                players[2-1] = "";
            
        }
    }
            
 //////////////////////////////////////////////////// функция чата ///////////////////////////////
    public static void dchat() throws Exception
    {
        // Runs until the right soft key is pressed. Each outer pass shows up to 800 frames of
        // about 2 ms each, then refreshes the presence mark and fetches the text again.
        boolean quit = false;
        String ps = new String();
        // bclp[0] holds the bottom hint strip, taken once and redrawn each frame over the window.
        // bclp[1] holds the full-screen snapshot taken when a message is written.
        Image bclp [] = new Image [2];
        for (MainCanvas.counters[0] = 0; MainCanvas.counters[0]<=1; MainCanvas.counters[0]++)
            bclp[MainCanvas.counters[0]] = Image.createImage(1,1);

        Image os = Image.createImage("/chatbg.png");
        //////////////////////
         
        Lib_cherryfont.font(1);
        MainCanvas.graphics.drawImage(os,0,0,Graphics.TOP | Graphics.LEFT);
        Lib_cherryfont.textwindow(3,3,234,285);
        Lib_cherryfont.drawstring("Нажмите ОК чтобы написать",30,295);
        // Copies rows 280 to 319 of the screen image right after the hint is drawn, so every frame
        // shows the same strip.
        bclp[1-1] = Image.createImage(MainCanvas.scr, 0, 280, MainCanvas.scr.getWidth(), 40, Sprite.TRANS_NONE);

        // Sends a presence mark at once, so the user is listed before the first fetch.
        snd();
 
         ////////////////////////////////////
        while (!(quit==true)){
            // Gets either new text or the unchanged dr, depending on recv's throttle.
            ps = recv();
            ps = new String(ps);
            
            // This loop variable hides the static field i inside the loop; setting it to 1000 ends
            // the inner loop and starts a new recv and snd pass.
            for (int i=1; i<=800;i++)
            { 
                MainCanvas.graphics.drawImage(os,0,0,Graphics.TOP | Graphics.LEFT);

                // Reformats and scrolls to the bottom only when the text differs from what was
                // last shown, so scrolling by the user lasts until new text arrives.
                if ((ps.compareTo(dr)!=0))
                {
                    dr = new String(ps);      
                    Lib_cherryfont.format(dr,0);
                    Lib_cherryfont.movedown(1000);
                }
                Lib_cherryfont.drawtextwindow();
                
                MainCanvas.graphics.drawImage(bclp[1-1],0,280,Graphics.TOP | Graphics.LEFT);
                MainCanvas.gameCanvas.repaint();
                MainCanvas.gameCanvas.serviceRepaints();

                // Reads the key state polled from MainCanvas; 0 means no key is held.
                int key = MainCanvas.pressedKey;
                // -6 is the left soft key
                if ((key==-6)|(key==Canvas.KEY_NUM0))
                { 
                    //////////////// список пользователей
                    rcv();
                    while (MainCanvas.pressedKey != 0);

                    // The title row sits at y=25 and the names at y=50, 60, 70, 80 and 90, one
                    // step of 10 apart.
                    int j = 15;
                    MainCanvas.graphics.setColor(255,255,255);
                    MainCanvas.graphics.fillRect(25,25,MainCanvas.scr.getWidth()-50,MainCanvas.scr.getHeight()-50);
                    MainCanvas.graphics.setColor(100,100,100);
                    MainCanvas.graphics.drawRect(25,25,MainCanvas.scr.getWidth()-50,MainCanvas.scr.getHeight()-50);
                    /////////////
                    Lib_cherryfont.drawstring("Онлайн",25+75,25);
                    j+= 10;
                    Lib_cherryfont.drawstring(players[1-1],25+10,25+j);
                    j+= 10;
                    Lib_cherryfont.drawstring(players[2-1],25+10,25+j);
                    j+= 10;
                    Lib_cherryfont.drawstring(players[3-1],25+10,25+j);
                    j+= 10;
                    Lib_cherryfont.drawstring(players[4-1],25+10,25+j);
                    j+= 10;
                    Lib_cherryfont.drawstring(players[5-1],25+10,25+j);
                    //////////////
                    MainCanvas.gameCanvas.repaint();
                    MainCanvas.gameCanvas.serviceRepaints();
                    while (MainCanvas.pressedKey == 0);
                    while (MainCanvas.pressedKey != 0);
                    ////////////////
                    i=1000;
                }
                // -7 is the right soft key
                if ((key==-7)){i=1000; quit = true;}
                // Asks for the game action only when a key is held, because 0 stands for no key;
                // up and down scroll by 5.
                if (((key!=0)?(MainCanvas.gameCanvas.getGameAction(key)):0)==Canvas.UP) { Lib_cherryfont.moveup(5); }
                if (((key!=0)?(MainCanvas.gameCanvas.getGameAction(key)):0)==Canvas.DOWN) { Lib_cherryfont.movedown(5); }
                if (((key!=0)?(MainCanvas.gameCanvas.getGameAction(key)):0)==Canvas.FIRE)
                {
                    // Zeroing lastReadTime makes the next recv refetch, except in the first 25 seconds of
                    // an hour, where the gap is still at most 25.
                    lastReadTime = 0;
                    // Grabs a 240x320 screen snapshot, which is passed to cherrytext.getmessage to
                    // get the user's text.
                    bclp[2-1] = Image.createImage(MainCanvas.scr,0,0,240,320,Sprite.TRANS_NONE);
                    // Builds "login(time): text" followed by a carriage return, with codes 40, 41,
                    // 58, 32 and 13 giving "(", ")", ":", space and CR. time() makes a further
                    // HTTP request here.
                    ps = new String(connection.login+
                            String.valueOf((char)40)+
                                time()+String.valueOf((char)41)+String.valueOf((char)58)+String.valueOf((char)32)+
                            cherrytext.translite(cherrytext.getmessage(bclp[2-1]))+
                            String.valueOf((char)13));

                    // Encodes the whole line with cherrytext.transcode before it goes into send's
                    // URL.
                    ps = cherrytext.transcode(ps);
                    ps = new String(ps);
                    
                    while ((MainCanvas.pressedKey != 0) ); 
                    while (send(ps)==0);
                    // Ends the inner loop so that the next recv, with lastReadTime reset, can
                    // fetch the new message.
                    i=1000;
                }
                /////////////////////////////////////////////
                Thread.sleep(2);
                MainCanvas.gameCanvas.repaint();
                MainCanvas.gameCanvas.serviceRepaints();
            }

            /////////////////////////////////////////////
            //////////////////PING
            snd();
 
            //////////////////////////////////////////////////////////////////
        } //////////////////////////////////////////////////// >> END OF REALTIME LOOP
    }
 }
