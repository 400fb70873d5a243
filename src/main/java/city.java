/*
 * Runs the game's city hub. execute draws a carousel of six doors that slide sideways, and a fire
 * press on the centred door starts missions, master.exec, chat.dchat, render.stm or settings.sett,
 * or exits. missions reads record 1 of the "Save" store to offer a resume; otherwise it asks
 * selmis for a mission index. It then runs a 35 ms frame loop over render until render.r leaves 0,
 * or hands off to the intro, boss, final_ or arena. kvart and arena call the game server through
 * HttpHelper and call open again until it returns nonzero. Every screen shares
 * MainCanvas.graphics, MainCanvas.pressedKey and FW's display fields, and each one polls the key
 * in a loop instead of receiving events.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.List;
import javax.microedition.rms.RecordStore;

public class city
{
	/**
	 * Gets a list of words from the server and shows them in an implicit List with Select and Back
	 * commands, then blocks until a command arrives. It returns the word whose list index matches
	 * the selection, or "###" when any other command ends the wait. res is not changed between the
	 * two loops, so both loops walk the same words.
	 */
	public static String kvart() throws Exception
	{
	 String res=new String();
     String resu=new String();
     HttpHelper http=new HttpHelper();
     // open is called again, with no pause, until it returns nonzero.
     while(http.open("http://game.example/private.php3?action=get&info=0")==0){}
     http.setRequestMethod("GET");
     http.setRequestProperty("User-agent","Opera Mini 9.25");
     // Draws the HTTP response code with anchor 20 (TOP|LEFT) at x 2, y 320 on the shared
     // graphics.
     MainCanvas.graphics.drawString(http.getResponseCode()+"",2,320,20);
     res=new String(http.readResponse());
     http.close();

       // A blank form is made current, then replaced by the list below. FW.current follows
       // whichever displayable is shown, and the commands are later added through it.
       FW.form = new Form("");
       FW.form.setCommandListener(FW.fw);
       Display.getDisplay( FW.fw ).setCurrent( FW.form );
       FW.current= FW.form;

      int cou=0;
      // These are parallel arrays: s[cou] holds a word and i1[cou] holds the index List.append
      // gave it. Both have room for 100 words.
      int i1[]=new int[100];
      String s[]=new String[100];
      for(MainCanvas.counters[0]=0;MainCanvas.counters[0]<=99;MainCanvas.counters[0]++)
      {
         s[MainCanvas.counters[0]]=new String();
      }
      // The command labels read Select and Back.
      Command Menu_Item1= new Command( "Выбор", Command.SCREEN, 1 );
      Command Menu_Item2= new Command( "Назад", Command.BACK, 1 );
      Command MC=null;


            FW.list= new List( "Меню", List.IMPLICIT );
            Display.getDisplay( FW.fw ).setCurrent( FW.list );
            FW.current= FW.list;
            FW.list.setCommandListener( FW.fw);
      // Keeps appending cherrytext.getword(res, cou+1) while cherrytext.countsim(res, ' ') is at
      // least cou+1. The value countsim returns for the space character therefore sets the number
      // of entries.
      while(cherrytext.countsim(res,' ')>=cou+1)
      {
      s[cou]= cherrytext.getword(res,cou+1);
      i1[cou]= FW.list.append(s[cou],null);
      cou++;
      }
            // Commands are attached after the entries, through FW.current, which now refers to the
            // list.
            FW.current.addCommand( Menu_Item1 );
            FW.current.addCommand(Menu_Item2);
            // Busy-waits on FW.lastCommand. It is cleared afterwards so that a later wait does not
            // return this same command at once.
            do
            {
            MC=FW.lastCommand;
            }while(MC==null);
            FW.lastCommand=null;
            // The game canvas comes back before the selection is read. FW.list still holds the
            // List, so getSelectedIndex keeps working.
            Display.getDisplay( FW.fw ).setCurrent(MainCanvas.gameCanvas);
            FW.current=MainCanvas.gameCanvas;
            cou=0;
            String g="";

            // Each stored append index is compared with the selection. append returns a distinct
            // index for each entry, so at most one word matches, and resu keeps its empty start
            // value if none does.
            if(MC==Menu_Item1)
            {
               while(cherrytext.countsim(res,' ')>=cou+1)
               {
               if( FW.list.getSelectedIndex()==i1[cou])
               {
               g=""+s[cou];
               resu=new String(g);
               }
               cou++;
               }
            }else
            resu=new String("###");

     return resu;
    }

	/**
	 * Shows a loading screen and polls the arena endpoint with the stored login and password until
	 * the reply stops starting with " <br />". It then announces the opponent, runs battle.fight,
	 * and saves the outcome when the flag checked below is set.
	 */
	public static void arena() throws Exception
	{
      int opened=0;
      HttpHelper http=new HttpHelper();
      String re=new String();
      String res=new String();
      // The background is placed using half of (width - 240) and half of (height - 320), which
      // centres it on larger screens.
      MainCanvas.graphics.drawImage(Image.createImage("/city.png"),F.tI(F.fI((MainCanvas.scr.getWidth()-240)/2)),F.tI(F.fI( (MainCanvas.scr.getHeight()-320)/2)),20);
      Lib_cherryfont.drawstring("Загрузка...",F.tI(F.fI((MainCanvas.scr.getWidth()-Lib_cherryfont.textwidth("Загрузка..."))/2)),140);
      // repaint followed by serviceRepaints pushes the loading text onto the screen before the
      // blocking network calls start.
      MainCanvas.gameCanvas.repaint();
      MainCanvas.gameCanvas.serviceRepaints();
      do
      {
      // The URL is rebuilt on every attempt from connection.login and connection.password.
      res="http://game.example/arena.php3?login="+ connection.login+"&pass="+ connection.password;
      opened=http.open(res);
      }while(opened==0);
      http.setRequestMethod("GET");
      http.setRequestProperty("User-agent","Opera Mini 9.25");
      MainCanvas.graphics.drawString(http.getResponseCode()+"",2,320,20);
      re= http.readResponse();
      res=re;
      http.close();
      // the server answers with an error page while no opponent is available
      while((res.substring(0,7)).equals(" <br />"))
      {
      // Each retry repeats the full open, request, read and close sequence. res is overwritten
      // each time, so the loop condition always tests the newest reply.
      do
      {
      res="http://game.example/arena.php3?login="+ connection.login+"&pass="+ connection.password;
      opened=http.open(res);
      }while(opened==0);
      http.setRequestMethod("GET");
      http.setRequestProperty("User-agent","Opera Mini 9.25");
      MainCanvas.graphics.drawString(http.getResponseCode()+"",2,320,20);
      re= http.readResponse();
      res=re;
      http.close();
      }
      MainCanvas.graphics.drawImage(Image.createImage("/city.png"),F.tI(F.fI((MainCanvas.scr.getWidth()-240)/2)),F.tI(F.fI( (MainCanvas.scr.getHeight()-320)/2)),20);
      Lib_cherryfont.drawstring("Ваш противник",F.tI(F.fI((MainCanvas.scr.getWidth()-Lib_cherryfont.textwidth("Ваш противник"))/2)),120);
      // Word 1 of the reply is shown under the heading "Your opponent" and word 3 after the word
      // for level. Word 2 is not displayed.
      Lib_cherryfont.drawstring(cherrytext.getword(res,1),F.tI(F.fI((MainCanvas.scr.getWidth()-Lib_cherryfont.textwidth(cherrytext.getword(res,1)))/2)),140);
      Lib_cherryfont.drawstring("Уровень "+cherrytext.getword(res,3),F.tI(F.fI((MainCanvas.scr.getWidth()-Lib_cherryfont.textwidth("Уровень "+cherrytext.getword(res,3)))/2)),160);
      MainCanvas.gameCanvas.repaint();
      MainCanvas.gameCanvas.serviceRepaints();
      // A one-second pause keeps the opponent screen visible before the fight begins.
      Thread.sleep(1000);
      // Because >>> binds tighter than &, the mask is Integer.MAX_VALUE and clears the sign bit.
      // Taking the result modulo 2 and adding 1 gives 1 or 2; for example 7 gives 2 and 8 gives 1.
      re=battle.fight(connection.login,res,connection.load(),(MainCanvas.random.nextInt()&-1>>>1)%2+1,0);
      res=new String(re);
      // (char)49 is '1'. The fight result is saved only when getplus(res, 12) equals "1", and
      // connection.save is called again until it returns nonzero.
      if(cherrytext.getplus(res,12).compareTo(String.valueOf((char)49))==0)
      {
	  int saved=0;
      do
      {
      saved=connection.save(res);
      }while(saved==0);
      }
	}

	/**
	 * Shows the 20 mission titles with an animated skull cursor and returns the chosen zero-based
	 * index, or -1 for back. pixelY is the 1-based cursor row, and ys is the movement state: 0
	 * idle, 1 moving down, 2 moving up. ys1 is the skull's pixel offset during a move, and yp
	 * scrolls the whole list vertically.
	 */
	public static int selmis() throws Exception
	{
      int choice=0;
	  int is=0;
	  int c=0;
	  int n=0;
      int r=0;
      int j=0;
      int ys=0;
      int ys1=0;
      int action=0;
      Image im=null;
      String[] ms=new String[20];
      for(MainCanvas.counters[0]=0; MainCanvas.counters[0]<=19; MainCanvas.counters[0]++)
      {
         ms[MainCanvas.counters[0]]=new String();
      }
      im=Image.createImage("/city.png");
      Image i1=Image.createImage("/scull.png");
      ms[1-1] = ("Начало (lv.1-3)");
      ms[2-1] = ("Ангар (lv.2-5)");
      ms[3-1] = ("Ядерный реактор (lv.2-5) ");
      ms[4-1] = ("Кислотный очиститель (lv.4-7)");
      ms[5-1] = ("Пункт охраны (lv.4-7)");
      ms[6-1] = ("Лаборатория Фобоса (lv.7-10)");
      ms[7-1] = ("Центральный процессор (lv.7-10)");
      ms[8-1] = ("Канализация (lv.7-10)");
      ms[9-1] = ("Аномалия Фобоса (lv.9-12)");
      ms[10-1] = ("Аномалия Деймоса (lv.7-10)");
      ms[11-1] = ("Складские помещения (lv.7-10)");
      ms[12-1] = ("Био лаборатории (lv.12-15)");
      ms[13-1] = ("Замок (lv.12-15)");
      ms[14-1] = ("Командный пункт (lv.4-7)");
      ms[15-1] = ("Загадка крепости (lv.7-10)");
      ms[16-1] = ("Залы осужденных (lv.17-20)");
      ms[17-1] = ("Преддверие Ада (lv.12-15)");
      ms[18-1] = ("Вавилонская Башня (lv.12-18)");
      ms[19-1] = ("Абсолют (lv.15-25)");
      ms[20-1] = ("Арена");
      int size=20;
      // Waits for the key that opened this screen to be released, so it is not read as a choice.
      do
      {
      }while(MainCanvas.pressedKey!=0);
      int pixelY=1;
      int yp=0;
      int key=0;
	  while (true)
      {
      key=0;
      // On screens wider than 240 pixels the canvas is cleared first. The colour comes from
      // render.r, is and j, and is and j stay 0 in this method.
      if(MainCanvas.scr.getWidth()>240)
      {
      MainCanvas.graphics.setColor(render.r,is,j);
      MainCanvas.graphics.fillRect(0,0,MainCanvas.scr.getWidth(),MainCanvas.scr.getHeight());
      }
      MainCanvas.graphics.drawImage(im,F.tI(F.fI((MainCanvas.scr.getWidth()-im.getWidth())/2)),F.tI(F.fI( (MainCanvas.scr.getHeight()-im.getHeight())/2)),20);
      Lib_cherryfont.font(0);
      // At rest the skull sits beside row pixelY at y = pixelY*15 - yp + 33; for example, row 1
      // with yp 0 is at y 48.
      if(ys==0)
      {
      MainCanvas.graphics.drawImage(i1,8,pixelY*15-yp+33,20);
      }
      // a step off either end of the list wraps the cursor around with a faster animation
      if(!((pixelY==1&ys==2)|(pixelY==size&ys==1)))
      {
      // A normal step moves the skull 5 pixels per frame. After three frames ys1 reaches 15 or
      // -15, pixelY changes by one and ys returns to idle.
      if(ys==1)
      {
      MainCanvas.graphics.drawImage(i1,8,pixelY*15-yp+33+ys1,20);
      n=0;
      ys1+=5;
      if(ys1>=15)
      {
      pixelY++;
      ys=0;
      ys1=0;
      }
      }
      if(ys==2)
      {
      MainCanvas.graphics.drawImage(i1,8,pixelY*15-yp+33+ys1,20);
      n=0;
      ys1-=5;
      if(ys1<=-15)
      {
      pixelY--;
      ys=0;
      ys1=0;
      }
      }
      }
      else
      {
      // A wrapping step moves the skull the opposite way by 3*size pixels per frame, which is 60
      // for 20 entries, and ends after four frames at 12*size = 240. pixelY then becomes 21 or 0,
      // and the bounds checks below turn that into 1 or size.
      if(ys==1)
      {
      MainCanvas.graphics.drawImage(i1,8,pixelY*15-yp+33+ys1,20);
      n=0;
      ys1-=3*size;
      if(ys1<=-12*size)
      {
      pixelY++;
      ys=0;
      ys1=0;
      }
      }
      if(ys==2)
      {
      MainCanvas.graphics.drawImage(i1,8,pixelY*15-yp+33+ys1,20);
      n=0;
      ys1+=3*size;
      if(ys1>=12*size)
      {
      pixelY--;
      ys=0;
      ys1=0;
      }
      }
      }
      // Row c is drawn at y = c*15 - yp + 33, and only when that value lies strictly between 20
      // and height - 40. This keeps rows clear of the title at the top and the soft-key labels at
      // height - 20.
      for(c=1;c<=size;c++)
      {
      // only the selected entry that is wider than the screen scrolls sideways
      if(!((Lib_cherryfont.textwidth(ms[c-1])+10>MainCanvas.scr.getWidth())&c==pixelY))
      {
      if((c*15-yp+33>20)&(c*15-yp+33<MainCanvas.scr.getHeight()-40))
      {
      Lib_cherryfont.drawstring(ms[c-1],40,c*15-yp+33);
      }
      }
      else
      {
      if((c*15-yp+33>20)&(c*15-yp+33<MainCanvas.scr.getHeight()-40))
      {
      Lib_cherryfont.drawstring(ms[c-1],40-n,c*15-yp+33);
      }
      // For the selected long title, r first counts two idle frames. After that, n grows by one
      // pixel per frame while the text width + 50 exceeds the screen width + n. Once the end fits,
      // r counts up to 200 and n stays put. If a new long title is selected while r is above 2, r
      // resets to 0 and the delay restarts. Any cursor move zeroes n.
      if((Lib_cherryfont.textwidth(ms[c-1])+50>MainCanvas.scr.getWidth()+n)&r==2)
      {
      n++;
      }
      if((Lib_cherryfont.textwidth(ms[c-1])+50>MainCanvas.scr.getWidth()+n)&r<2)
      {
      r++;
      }
      if((Lib_cherryfont.textwidth(ms[c-1])+50>MainCanvas.scr.getWidth()+n)&r>2)
      {
      r=0;
      }
      if((Lib_cherryfont.textwidth(ms[c-1])+50<=MainCanvas.scr.getWidth()+n)&r<200)
      {
      r++;
      }
      if(r==250)
      {
      n=0;
      }
      }
      }
      // If the previous frame read a game action, the loop pauses 150 ms, which paces a held key.
      if(action!=0)
      {
	   Thread.sleep(150);
      }
      Lib_cherryfont.drawstring("Задания",F.tI(F.fI((MainCanvas.scr.getWidth()-Lib_cherryfont.textwidth("Задания"))/2)),0);
      // The soft-key labels read Start on the left and Back on the right.
      Lib_cherryfont.drawstring(" Начать",0,MainCanvas.scr.getHeight()-20);
      Lib_cherryfont.drawstring("Назад",MainCanvas.scr.getWidth()-Lib_cherryfont.textwidth("Назад "),MainCanvas.scr.getHeight()-20);
      Thread.sleep(1);
      MainCanvas.gameCanvas.repaint();
      MainCanvas.gameCanvas.serviceRepaints();
         // Keys are read only while the cursor is idle. During a move, both action and key stay 0,
         // so neither fire nor back can act mid-animation.
         if(ys==0)
         {
            key=MainCanvas.pressedKey;
            action=0;
            if(key!=0)
            {
                action=MainCanvas.gameCanvas.getGameAction(key);
            }
            if(action==Canvas.DOWN)
            {
            ys=1;
            }
            if(action==Canvas.UP)
            {
            ys=2;
            }
           }
           else
           {
            action=0;
           }
              // -7, -6 and KEY_NUM0 are compared as raw key codes. Back is tested before fire
              // because the fire branch sets key to -7 to leave the loop; in the opposite order
              // every selection would become -1.
              if(key==-7|key==Canvas.KEY_NUM0)
            {
            choice=-1;
            }
           if(action==Canvas.FIRE|key==-6)
            {
            // Converts the 1-based row to a 0-based index: row 1 gives 0 and row 20 gives 19.
            choice=(pixelY+size-1)%size;
            key=-7;
            }
            // Both bounds checks finish a wrapping move by bringing pixelY back into the range 1
            // to size.
            if(pixelY<1)
            {
            pixelY=size;
            }
            if(pixelY>size)
            {
            pixelY=1;
            }
            // The list scrolls once pixelY passes the number of 15-pixel rows that fit in height -
            // 90. yp = pixelY*15 - height + 90 then keeps the cursor near the bottom; for example,
            // height 320 and row 20 give yp 70 and y 263, inside the 280 cut-off.
            if(pixelY-F.tI(F.fI((MainCanvas.scr.getHeight()-50-40)/15))>0)
            {
            yp=pixelY*15-MainCanvas.scr.getHeight()+90;
            }
            else
            {
            yp=0;
            }
      if((key==-7)|(key==Canvas.KEY_NUM0))
      {
      break;
      }
      }
      // Waits for release again before returning, so the caller does not see the same press.
      do
      {
      key=MainCanvas.pressedKey;
      }while(key!=0);
      return choice;
	}

	/**
	 * Picks and runs a mission. If record 1 of "Save" holds anything other than "0", the player is
	 * offered a resume; otherwise selmis chooses. Index 0 plays the intro and a tutorial on map
	 * 17, and 17, 18 and 19 go to boss, final_ and arena. Any other index loads map "mp"+index and
	 * loops until render.r becomes nonzero. After that loop the record is set back to "0".
	 */
	public static void missions() throws Exception
	{
     int mpn=0;
     int resume=0;
     String s;
     String tar=new String();
     RecordStore rs=RecordStoreHelper.open("Save");
     // An empty store gets "0" (char 48) as its first record, so getRecord(rs, 1) always has
     // something to read.
     if(RecordStoreHelper.isEmpty(rs)==1)
     {
	        RecordStoreHelper.addRecord(rs,String.valueOf((char)48));
     }
     tar= RecordStoreHelper.getRecord(rs,1);
     s= new String(tar);
     if(s.compareTo(String.valueOf((char) 48))!=0)
     {
      MainCanvas.graphics.drawImage(Image.createImage("/city.png"),F.tI(F.fI((MainCanvas.scr.getWidth()-240)/2)),F.tI(F.fI( (MainCanvas.scr.getHeight()-320)/2)),20);
      Lib_cherryfont.drawstring("Продолжить с",F.tI(F.fI((MainCanvas.scr.getWidth()-Lib_cherryfont.textwidth("Продолжить с"))/2)),130);
      Lib_cherryfont.drawstring("места разъединения?",F.tI(F.fI((MainCanvas.scr.getWidth()-Lib_cherryfont.textwidth("места разъединения?"))/2)),150);
      Lib_cherryfont.drawstring(" Да",0,MainCanvas.scr.getHeight()-20);
      Lib_cherryfont.drawstring("Нет",MainCanvas.scr.getWidth()-Lib_cherryfont.textwidth("Нет "),MainCanvas.scr.getHeight()-20);
      MainCanvas.gameCanvas.repaint();
      MainCanvas.gameCanvas.serviceRepaints();
      // Polls for -6, -7, KEY_STAR or KEY_POUND. -7 and # set s back to "0", which leads to the
      // mission list; -6 and * resume.
      do
      {
	      mpn=MainCanvas.pressedKey;
      }while((mpn!=-6)&(mpn!=-7)&(mpn!=Canvas.KEY_STAR)&(mpn!=Canvas.KEY_POUND));
      if(mpn==-7|mpn==Canvas.KEY_POUND)
      {
	       s=String.valueOf((char)48);
      }
      else
      {
            // The saved record is read with cherrytext.getword. Word 1 is the mission index, words
            // 2 and 3 become render.cx and render.cy, and words 4 to 6 go to render.replace after
            // loading. A saved index of 17 or more is resumed as 0.
            if(S.parseInt(cherrytext.getword(s,1))<17)
               {
	           mpn=S.parseInt(cherrytext.getword(s,1));
               }
               else
               {
               mpn=0;
               }
               render.cx=S.parseInt(cherrytext.getword(s,2));
               render.cy=S.parseInt(cherrytext.getword(s,3));
               resume=1;
      }
     }
     // Reached both when nothing was saved and when the resume was declined.
     if(s.compareTo(String.valueOf((char) 48))==0)
           {
            mpn=selmis();
           }
           if(mpn!=-1)
           {
            MainCanvas.graphics.drawImage(Image.createImage("/city.png"),F.tI(F.fI((MainCanvas.scr.getWidth()-240)/2)),F.tI(F.fI( (MainCanvas.scr.getHeight()-320)/2)),20);
            Lib_cherryfont.drawstring("Загрузка...",F.tI(F.fI((MainCanvas.scr.getWidth()-Lib_cherryfont.textwidth("Загрузка..."))/2)),140);
            Display.getDisplay( FW.fw ).setCurrent(MainCanvas.gameCanvas);
            FW.current=MainCanvas.gameCanvas;
            MainCanvas.gameCanvas.repaint();
            MainCanvas.gameCanvas.serviceRepaints();
            // Indexes 0, 17, 18 and 19 have their own branches below. Every other index loads map
            // "mp" plus the index; for example, 5 loads "mp5".
            if(mpn!=0&mpn!=17&mpn!=18&mpn!=19)
            {
				render.loadmap("mp"+mpn);
				render.loadheroes();
				render.loadobjects();
				render.r=0;
				render.mapId=mpn;
				// The three doorKeys entries are zeroed for each new run.
				render.doorKeys[1-1]=0;
				render.doorKeys[2-1]=0;
				render.doorKeys[3-1]=0;
				// The first character of render.temp gives the number passed to objectize and
				// movement on every frame.
				int heroClass=S.parseInt(render.temp.substring(0,1));
				if(resume==1)
				{
		           // render.replace receives the saved cx, cy and words 4 to 6 only after the map,
		           // heroes and objects are loaded.
		           render.replace(render.cx,render.cy,S.parseInt(cherrytext.getword(s,4)),S.parseInt(cherrytext.getword(s,5)),S.parseInt(cherrytext.getword(s,6)));
				}
				while(render.r==0)
				{
	            if (render.r==0)
		        {
			    // Each frame recomputes the draw origin from cx and cy: x = -cx*10 + cy + 9, and y
			    // = -cy*10 - cx + 42 minus a term based on screen height. For example, cx 2 and cy
			    // 3 give x = -8.
			    int tim=(int)System.currentTimeMillis();
	            render.x=-render.cx*10+render.cy+9;
			    render.y=-render.cy*10-render.cx+42-F.tI(F.fI((320-MainCanvas.scr.getHeight())/6));
                render.floorize(render.x,render.y);
                render.objectize(render.x,render.y,heroClass);
			    MainCanvas.gameCanvas.repaint();
                MainCanvas.gameCanvas.serviceRepaints();
                int tim1=(int)System.currentTimeMillis();
                // Frames are paced to 35 ms: a frame that took 10 ms sleeps 25, and one that took
                // 35 ms or more does not sleep.
                if(35-(tim1-tim)>0)
                {
			     Thread.sleep(35-(tim1-tim));
                }
                // The raw key is turned into a game action for render.movement, and 0 stands for
                // no key held.
                int key=MainCanvas.pressedKey;
                if(key!=0)
                {
                    render.key=MainCanvas.gameCanvas.getGameAction(key);
                }
                else
                {
                    render.key=0;
                }
                render.movement(heroClass);
		        }
				}
	            // Resetting the record to "0" means the next call to missions does not offer to
	            // resume this run.
	            rs=RecordStoreHelper.open("Save");
	            if(RecordStoreHelper.isEmpty(rs)==1)
	            {
		        RecordStoreHelper.addRecord(rs,String.valueOf((char)48));
		        }
		        else
		        {
		        RecordStoreHelper.setRecord(rs,String.valueOf((char)48),1);
		        }
		        RecordStoreHelper.close(rs);
            }
            if(mpn==0)
            {
			// Plays the intro movie, a fight and a second movie, then loads map 17 for the
			// tutorial loop.
			intro.movie1();
            intro.fight(connection.login,connection.load());
            intro.movie2();
			int heroClass=0;
			int mus_ia=0;
			int rn=0;
			render.loadmap("mp"+17);
				render.loadheroes();
				render.loadobjects();
				render.r=0;
				render.mapId=17;
				render.doorKeys[1-1]=0;
				render.doorKeys[2-1]=0;
				render.doorKeys[3-1]=0;
				heroClass=S.parseInt(render.temp.substring(0,1));
				while(render.r==0)
				{
	            if (render.r==0)
		        {
			    int tim=(int)System.currentTimeMillis();
	            render.x=-render.cx*10+render.cy+9;
			    render.y=-render.cy*10-render.cx+42-F.tI(F.fI((320-MainCanvas.scr.getHeight())/6));
                render.floorize(render.x,render.y);
                render.objectize(render.x,render.y,heroClass);
                // A random value from 0 to 14 is drawn each frame, and on 3 the next hint is
                // shown. The checks run from the last stage back to the first, so one hit advances
                // mus_ia by exactly one: 0 shows up, 1 down, 2 left, 3 right. From 4 onwards no
                // hint is shown.
                rn=(MainCanvas.random.nextInt()&-1>>>1)%15;
                switch(rn)
                {
                case 3:
	            {
                if(mus_ia==3)
                {
	                mus_ia=4;
	                intro.help("Перемещение","Нажмите и держите вправо",-1,Canvas.RIGHT);
	            }
                if(mus_ia==2)
                {
	                mus_ia=3;
	                intro.help("Огонь","Нажмите и держите влево",-1,Canvas.LEFT);
	            }
	            if(mus_ia==1)
                {
	                mus_ia=2;
	                intro.help("Перемещение","Нажмите и держите вниз",-1,Canvas.DOWN);
	            }
                if(mus_ia==0)
                {
	                mus_ia=1;
	                intro.help("Перемещение","Нажмите и держите вверх",-1,Canvas.UP);
	            }
                }
                }
			    MainCanvas.gameCanvas.repaint();
                MainCanvas.gameCanvas.serviceRepaints();
                int tim1=(int)System.currentTimeMillis();
                if(35-(tim1-tim)>0)
                {
			     Thread.sleep(35-(tim1-tim));
                }
                int key=MainCanvas.pressedKey;
                if(key!=0)
                {
                    render.key=MainCanvas.gameCanvas.getGameAction(key);
                }
                else
                {
                    render.key=0;
                }
                render.movement(heroClass);
		        }
				}
			}
            // 17, 18 and 19 hand control to boss.fight, final_.exec and arena. These branches do
            // not change the save record.
            if(mpn==17)
            {
			boss.fight(connection.login,connection.load());
			}
            if(mpn==18)
            {
			final_.exec(connection.login,connection.load());
			}
            if(mpn==19)
            {
			arena();
			}
			}
           RecordStoreHelper.close(rs);
	}

    /**
     * Main city loop: the background and door images slide sideways in 10-pixel steps, and fire
     * opens the screen for the centred door. mark2 is the slide offset in pixels. i is the
     * direction: 0 idle, 1 after RIGHT, 2 after LEFT. j is the selected door, 1 to 6.
     */
    public static void execute() throws Exception
	{
      int mark1=0;
      int mark2=0;
      int i=0;
      int j=1;
      int action=0;
      int key=0;
      Image i1=null;
      Image[] im=new Image[8];
      // Each slot starts as a 1x1 image. Slots 0 and 7 then point at doors 6 and 1, so j-1 and j+1
      // wrap around at j = 1 and j = 6.
      for(MainCanvas.counters[0]=0;MainCanvas.counters[0]<=7;MainCanvas.counters[0]++)
      {
         im[MainCanvas.counters[0]]=Image.createImage(1,1);
      }
      String s1= new String();
      i1=Image.createImage("/menu.png");
      im[(1)-(0)]=Image.createImage("/door1.png");
      im[(2)-(0)]=Image.createImage("/door2.png");
      im[(3)-(0)]=Image.createImage("/door3.png");
      im[(4)-(0)]=Image.createImage("/door4.png");
      im[(5)-(0)]=Image.createImage("/door5.png");
      im[(6)-(0)]=Image.createImage("/door6.png");
      im[(0)-(0)]=im[(6)-(0)];
      im[(7)-(0)]=im[(1)-(0)];
      do
      {
	      mark1=MainCanvas.pressedKey;
      }while(mark1!=0);
      while(MainCanvas.pressedKey<99999)
      {
         Lib_cherryfont.font(0);
         // The background is tiled at mark2 - 240, mark2 and mark2 + 240, so a shift of up to 240
         // pixels either way leaves no gap.
         MainCanvas.graphics.drawImage(i1,(mark2-240),0,20);
         MainCanvas.graphics.drawImage(i1,mark2,0,20);
         MainCanvas.graphics.drawImage(i1,(mark2+240),0,20);
         // While mark2 is strictly between -120 and 120, door j sits at mark2 + 40 with its
         // neighbours 240 pixels to each side. Beyond ±120, j has already changed, so the branches
         // below draw the pair shifted by one index and the same images keep moving.
         if(mark2>-120&mark2<120)
         {
         MainCanvas.graphics.drawImage(im[(j-1)-(0)],(mark2-200),60,20);
         MainCanvas.graphics.drawImage(im[(j)-(0)],(mark2+40),60,20);
         MainCanvas.graphics.drawImage(im[(j+1)-(0)],(mark2+280),60,20);
         }
         if(mark2>=120)
         {
         MainCanvas.graphics.drawImage(im[(j)-(0)],(mark2-200),60,20);
         MainCanvas.graphics.drawImage(im[(j+1)-(0)],(mark2+40),60,20);
         }
         if(mark2<=-120)
         {
         MainCanvas.graphics.drawImage(im[(j-1)-(0)],(mark2+40),60,20);
         MainCanvas.graphics.drawImage(im[(j)-(0)],(mark2+280),60,20);
         }
         if(j==1)
         {
         s1=new String("Задания");
         }
         if(j==2)
         {
         s1=new String("Мастерская");
         }
         if(j==3)
         {
         s1=new String("Площадь");
         }
         if(j==4)
         {
         s1=new String("Рынок");
         }
         if(j==5)
         {
         s1=new String("Настройки");
         }
         if(j==6)
         {
         s1=new String("Выход");
         }
         // The title for door j is shown only when the slide rests at 0.
         if(mark2==0)
         {
         Lib_cherryfont.drawstring(s1,F.tI(F.fI((MainCanvas.scr.getWidth()-Lib_cherryfont.textwidth(s1))/2)),15);
         }
         if(i==1&mark2>-240)
         {
         mark2-=10;
         }
         if(i==2&mark2<240)
         {
         mark2+=10;
         }
         // Reaching ±240 ends the slide and puts the offset back at 0, where the new door is
         // centred.
         if(mark2>=240|mark2<=-240)
         {
         i=0;
         mark2=0;
         }
         // halfway through the slide the selected door changes
         if(mark2==120|mark2==-120)
         {
         // Example: RIGHT from door 6. mark2 drops by 10 per frame; at -120, j becomes 7 and wraps
         // to 1, and at -240 the slide stops with door 1 centred.
         if(i==1)
         {
         j++;
         }
         if(i==2)
         {
         j--;
         }
         if(j==7)
         {
         j=1;
         }
         if(j==0)
         {
         j=6;
         }
         }
         // Each frame sleeps 10 ms before painting, and a full slide takes 24 frames.
         Thread.sleep(10);
 	     MainCanvas.gameCanvas.repaint();
         MainCanvas.gameCanvas.serviceRepaints();
         key=MainCanvas.pressedKey;
         if(key!=0)
         {
            action=MainCanvas.gameCanvas.getGameAction(key);
         }
         else
         {
            action=0;
         }
         // New input is accepted only while idle, so a slide that has started always completes.
         if(i==0)
         {
            if(action==Canvas.RIGHT)
            {
            i=1;
            }
            if(action==Canvas.LEFT)
            {
            i=2;
            }
            if(action==Canvas.FIRE)
            {
	            // Waits for release so the screen that opens does not read the same fire press.
	            do
	            {
		            key=MainCanvas.pressedKey;
	            }while(key!=0);
                // Doors 1 to 5 map to missions, master.exec, chat.dchat, render.stm and
                // settings.sett, which match the titles drawn above.
                if(j==1)
                {
		        city.missions();
		        }
                if(j==2)
                {
		        master.exec();
		        }
                if(j==3)
                {
		        chat.dchat();
		        }
                if(j==4)
                {
		            render.stm();
		        }
                if(j==5)
                {
		        settings.sett();
		        }
                if(j==6)
                {
	            // The exit door calls destroyApp(true) on FW.fw.
	            FW.fw.destroyApp(true);
	            Thread.currentThread().join();
	            Thread.sleep(1000);
	            }
                // After a sub-screen returns, the carousel restarts at door 1 with no slide in
                // progress.
                j=1;
                i=0;
                mark2=0;
            }
         }
      }
	}
}
