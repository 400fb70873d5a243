/*
 * Runs the workshop screen. It reads the player's three upgrade levels from the server and the
 * cash from connection.load, then draws a four-row menu with an animated cursor one frame at a
 * time and reads keys until the player leaves. Buying a row spends cash locally and raises that
 * level, up to 3. On exit it writes the cash back through connection.save and sends the three
 * levels to the server. Each request is retried until its open or save call returns nonzero.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class master {

   public static void exec() 
 throws Exception
    {
      HttpHelper http=new HttpHelper();
      String ts=new String();
      String s=new String();
      // Levels of the three upgrades; index n-1 belongs to menu row n, hence the [1-1], [2-1] and
      // [3-1] forms.
      int[] upgs=new int[3];
      String[] po=new String[4];
      for(M.IC[0]=0;M.IC[0]<=3;M.IC[0]++)
       po[M.IC[0]]=new String();
      int sx=0;
      int sy=0;
      int i=0;
      // trx is the cursor's pixel offset during a move. dir is 0 when idle, 1 while moving down
      // and 2 while moving up. fd counts frames for the pauses of the sideways text scroll.
      int trx=0;
      int dir=0;
      int fd=0;
      int key=0;
      int action=0;
      int maxpos=0;
      Image soul=Image.createImage(1,1);
      Image background=Image.createImage(1,1);
      boolean done=false;
      // The login is re-read and the request rebuilt on every attempt, and the loop repeats only
      // while http.open returns 0.
      do {
           s=connection.login;
           ts=new StringBuffer().append("http://gameserver.example/items.php3?login=").append(s).toString();
         } while(http.open(new StringBuffer().append(ts).append("&action=read&info=0").toString())==0);
      http.setRequestMethod("GET");
      http.setRequestProperty("User-agent","Opera Mini 9.25");
      M.G.drawString(new StringBuffer().append(http.getResponseCode()).toString(),2,320,Graphics.TOP | Graphics.LEFT);
      ts=http.readResponse();
      s=new String(ts);
      http.close();
      upgs[1-1]=S.parseInt(cherrytext.getword(s,1));
      upgs[2-1]=S.parseInt(cherrytext.getword(s,2));
      upgs[3-1]=S.parseInt(cherrytext.getword(s,3));
      ts=connection.load();
      s=new String(ts);
      // s now holds the loaded save string, and after the loop the save is rebuilt from its other
      // words around the changed cash.
      int cash=S.parseInt(cherrytext.getword(s,4));
      background=Image.createImage("/master.png");
      soul=Image.createImage("/8.png");
      po[4-1]="Готово";
      maxpos=4;
      int pos=1;
      // wait until the key is released
      while(M.KP!=0);
      do
       {
do
       {
// The next level costs 10000 plus 10000 per level owned, so levels 0, 1 and 2 cost 10000, 20000
// and 30000. At level 3 the row shows no price.
if (!(upgs[1-1]<3)) continue;
        po[1-1]=new StringBuffer().append(new StringBuffer().append("Прицел ").append(10000+upgs[1-1]*10000).toString()).append(new Character((char)36).toString()).toString();
       }while(false);
do
       {
if (!(upgs[1-1]>=3)) continue;
        po[1-1]="Нет улучшений";
       }while(false);
do
       {
if (!(upgs[2-1]<3)) continue;
        po[2-1]=new StringBuffer().append(new StringBuffer().append("Щит ").append(10000+upgs[2-1]*10000).toString()).append(new Character((char)36).toString()).toString();
       }while(false);
do
       {
if (!(upgs[2-1]>=3)) continue;
        po[2-1]="Нет улучшений";
       }while(false);
do
       {
if (!(upgs[3-1]<3)) continue;
        po[3-1]=new StringBuffer().append(new StringBuffer().append("Воспламенитель ").append(10000+upgs[3-1]*10000).toString()).append(new Character((char)36).toString()).toString();
       }while(false);
do
       {
if (!(upgs[3-1]>=3)) continue;
        po[3-1]="Нет улучшений";
       }while(false);
      M.G.drawImage(background,0,0,Graphics.TOP | Graphics.LEFT);
      Lib_cherryfont.font(0);
      Lib_cherryfont.drawstring(new StringBuffer().append(new StringBuffer().append("У вас ").append(cash).toString()).append(new Character((char)36).toString()).toString(),20,140);
do
       {
if (!(dir==0)) continue;
        // The idle cursor sits at y pos*15-sy+33, the same y as its row text, so row 1 is at 48
        // when sy is 0.
        M.G.drawImage(soul,8,pos*15-sy+33,Graphics.TOP | Graphics.LEFT);
       }while(false);
      // the cursor slides to the neighbouring entry, or runs back when it wraps around
if ((!(pos==1)|!(dir==2))&(!(pos==maxpos)|!(dir==1)))
         {
// A normal move adds 5 to trx per frame. After three frames trx reaches 15, one row, so pos steps
// and trx resets; keys are ignored until dir is 0 again.
do
           {
if (!(dir==1)) continue;
            M.G.drawImage(soul,8,pos*15-sy+33+trx,Graphics.TOP | Graphics.LEFT);
            trx+=5;
do
             {
if (!(trx>=15)) continue;
              pos++;
              dir=0;
              trx=0;
             }while(false);
           }while(false);
do
           {
if (!(dir==2)) continue;
            M.G.drawImage(soul,8,pos*15-sy+33+trx,Graphics.TOP | Graphics.LEFT);
            trx-=5;
do
             {
if (!(trx<=-15)) continue;
              pos--;
              dir=0;
              trx=0;
             }while(false);
           }while(false);
         }
      else{
// A wrap move, from the last row down or the first row up, runs the cursor back across the list 12
// px per frame (maxpos*3) until 48 px (maxpos*12), four frames. pos then becomes 5 or 0, and the
// range checks below turn it into 1 or maxpos.
do
           {
if (!(dir==1)) continue;
            M.G.drawImage(soul,8,pos*15-sy+33+trx,Graphics.TOP | Graphics.LEFT);
            trx-=maxpos*3;
do
             {
if (!(trx<=(-maxpos)*12)) continue;
              pos++;
              dir=0;
              trx=0;
             }while(false);
           }while(false);
do
           {
if (!(dir==2)) continue;
            M.G.drawImage(soul,8,pos*15-sy+33+trx,Graphics.TOP | Graphics.LEFT);
            trx+=maxpos*3;
do
             {
if (!(trx>=maxpos*12)) continue;
              pos--;
              dir=0;
              trx=0;
             }while(false);
           }while(false);
         }
// A row is drawn only when its y lies strictly between 20 and M.I's height minus 40, which keeps
// it clear of the title and the bottom labels.
for(sx=1;maxpos>=sx;sx++)
       {
        // the selected entry scrolls sideways when it is wider than the screen
if ((Lib_cherryfont.textwidth(po[sx-1])+10>M.I.getWidth())&(sx==pos))
         {
do
             {
if (!((sx*15-sy+33>20)&(sx*15-sy+33<M.I.getHeight()-40))) continue;
              Lib_cherryfont.drawstring(po[sx-1],30-i,sx*15-sy+33);
             }while(false);
// i is the leftward offset in pixels. fd counts 0, 1 and 2 as a start delay, then i grows by one
// per frame while the text width plus 40 still exceeds M.I's width plus i. After that fd counts on
// to 250, i snaps back to 0, and on the next overflowing frame fd>2 resets fd to 0.
do
             {
if (!((Lib_cherryfont.textwidth(po[sx-1])+40>M.I.getWidth()+i)&(fd==2))) continue;
              i++;
             }while(false);
do
             {
if (!((Lib_cherryfont.textwidth(po[sx-1])+40>M.I.getWidth()+i)&(fd<2))) continue;
              fd++;
             }while(false);
do
             {
if (!((Lib_cherryfont.textwidth(po[sx-1])+40>M.I.getWidth()+i)&(fd>2))) continue;
              fd=0;
             }while(false);
do
             {
if (!((Lib_cherryfont.textwidth(po[sx-1])+40<=M.I.getWidth()+i)&(fd<250))) continue;
              fd++;
             }while(false);
do
             {
if (!(fd==250)) continue;
              i=0;
             }while(false);
           }
else {
do
           {
if (!((sx*15-sy+33>20)&(sx*15-sy+33<M.I.getHeight()-40))) continue;
            Lib_cherryfont.drawstring(po[sx-1],30,sx*15-sy+33);
           }while(false);
        }
       }
do
       {
// action still holds the previous frame's action, and FIRE clears it below, so a single 150 ms
// pause follows each accepted non-FIRE key.
if (!(action!=0)) continue;
        Thread.sleep(150);
       }while(false);
      Lib_cherryfont.drawstring("Мастерская",F.tI(F.fI((M.I.getWidth()-Lib_cherryfont.textwidth("Мастерская"))/2)),0);
      Lib_cherryfont.drawstring(" Выбор",0,M.I.getHeight()-20);
      Lib_cherryfont.drawstring("Готово",M.I.getWidth()-Lib_cherryfont.textwidth("Готово "),M.I.getHeight()-20);
      Thread.sleep(1);
      M.T.repaint();
      M.T.serviceRepaints();
// Keys are read only while the cursor is idle. During a slide, key and action are zeroed, so no
// move or purchase can start mid-animation.
if (dir==0)
       {
        // M.KP is sampled once per frame, so a held key repeats each idle frame. Key code -7 ends
        // the menu, and -6 is handled like FIRE below.
        key=M.KP;
do
         {
if (!(key==-7)) continue;
          done=true;
         }while(false);
if (key!=0)
          action=M.T.getGameAction(key);
else action=0;
do
         {
if (!(action==Canvas.DOWN)) continue;
          dir=1;
         }while(false);
do
         {
if (!(action==Canvas.UP)) continue;
          dir=2;
         }while(false);
       }
else {
        key=0;
        action=0;
      }
do
       {
// A purchase needs a level below 3 and cash of at least the price. For example, level 1 with 25000
// cash pays 20000, leaving 5000, and the level becomes 2; with too little cash nothing changes.
if (!((action==Canvas.FIRE)|(key==-6))) continue;
do
         {
if (!(pos==1)) continue;
do
           {
if (!(upgs[1-1]<3)) continue;
do
             {
if (!(cash>=10000+upgs[1-1]*10000)) continue;
              cash=cash-(10000+(upgs[1-1]*10000));
              upgs[1-1]=upgs[1-1]+1;
              Thread.sleep(200);
             }while(false);
           }while(false);
         }while(false);
do
         {
if (!(pos==2)) continue;
do
           {
if (!(upgs[2-1]<3)) continue;
do
             {
if (!(cash>=10000+upgs[2-1]*10000)) continue;
              cash=cash-(10000+(upgs[2-1]*10000));
              upgs[2-1]=upgs[2-1]+1;
              Thread.sleep(200);
             }while(false);
           }while(false);
         }while(false);
do
         {
if (!(pos==3)) continue;
do
           {
if (!(upgs[3-1]<3)) continue;
do
             {
if (!(cash>=10000+upgs[3-1]*10000)) continue;
              cash=cash-(10000+(upgs[3-1]*10000));
              upgs[3-1]=upgs[3-1]+1;
              Thread.sleep(200);
             }while(false);
           }while(false);
         }while(false);
do
         {
if (!(pos==4)) continue;
          done=true;
         }while(false);
        action=0;
       }while(false);
do
       {
// These two checks finish a wrap animation, turning pos 0 into maxpos and maxpos+1 into 1.
if (!(pos<1)) continue;
        pos=maxpos;
       }while(false);
do
       {
if (!(pos>maxpos)) continue;
        pos=1;
       }while(false);
// The row count that fits comes from (height-90)/15 in integer division. Beyond it, sy shifts the
// list so the selected row lands at y height-57. With a height of 320 that count is 15, so four
// rows never scroll.
if (pos-F.tI(F.fI((M.I.getHeight()-50-40)/15))>0)
        sy=pos*15-M.I.getHeight()+90;
else sy=0;
     }while(!done);
      // wait until the key is released
      while(M.KP!=0);
// The save is rebuilt from words 1 to 3 as loaded, the new cash, and words 5 to 12 each passed
// through S.parseInt, joined by '+' and ending in '+e'.
do {
           ts=cherrytext.getword(s,1);
           ts=new StringBuffer().append(ts).append((char)43).toString();
           ts=new StringBuffer().append(ts).append(cherrytext.getword(s,2)).toString();
           ts=new StringBuffer().append(ts).append((char)43).toString();
           ts=new StringBuffer().append(ts).append(cherrytext.getword(s,3)).toString();
           ts=new StringBuffer().append(ts).append((char)43).toString();
           ts=new StringBuffer().append(ts).append(cash).toString();
           ts=new StringBuffer().append(ts).append((char)43).toString();
           ts=new StringBuffer().append(ts).append(S.parseInt(cherrytext.getword(s,5))).toString();
           ts=new StringBuffer().append(ts).append((char)43).toString();
           ts=new StringBuffer().append(ts).append(S.parseInt(cherrytext.getword(s,6))).toString();
           ts=new StringBuffer().append(ts).append((char)43).toString();
           ts=new StringBuffer().append(ts).append(S.parseInt(cherrytext.getword(s,7))).toString();
           ts=new StringBuffer().append(ts).append((char)43).toString();
           ts=new StringBuffer().append(ts).append(S.parseInt(cherrytext.getword(s,8))).toString();
           ts=new StringBuffer().append(ts).append((char)43).toString();
           ts=new StringBuffer().append(ts).append(S.parseInt(cherrytext.getword(s,9))).toString();
           ts=new StringBuffer().append(ts).append((char)43).toString();
           ts=new StringBuffer().append(ts).append(S.parseInt(cherrytext.getword(s,10))).toString();
           ts=new StringBuffer().append(ts).append((char)43).toString();
           ts=new StringBuffer().append(ts).append(S.parseInt(cherrytext.getword(s,11))).toString();
           ts=new StringBuffer().append(ts).append((char)43).toString();
           ts=new StringBuffer().append(ts).append(S.parseInt(cherrytext.getword(s,12))).toString();
         } while(connection.save(new StringBuffer().append(ts).append("+e").toString())==0);
      // The levels go out joined by '+' and followed by an encoded CR LF; the reply is read into
      // ts and not used.
      do {
           ts="http://gameserver.example/items.php3?login=";
           s=connection.login;
           ts=new StringBuffer().append(ts).append(s).toString();
           ts=new StringBuffer().append(ts).append("&action=say&info=").toString();
           ts=new StringBuffer().append(ts).append(upgs[1-1]).toString();
           ts=new StringBuffer().append(ts).append((char)43).toString();
           ts=new StringBuffer().append(ts).append(upgs[2-1]).toString();
           ts=new StringBuffer().append(ts).append((char)43).toString();
           ts=new StringBuffer().append(ts).append(upgs[3-1]).toString();
         } while(http.open(new StringBuffer().append(ts).append("+%0d%0a").toString())==0);
      http.setRequestMethod("GET");
      http.setRequestProperty("User-agent","Opera Mini 9.25");
      M.G.drawString(new StringBuffer().append(http.getResponseCode()).toString(),2,320,Graphics.TOP | Graphics.LEFT);
      ts=http.readResponse();
      http.close();
      
    }
}
