/*
 * Talks to the game server through HttpHelper. time gives an HH:MM stamp from the server or,
 * failing that, from the phone's clock, and keep_alive sends a stamped status line for a map.
 * get_it fetches a map's place list. get_us cuts one place out of that list and caches the reply
 * in placesReply, so a run of calls from place 1 to the last place shares one request. Asking for
 * the last place empties the cache, so the next run fetches again; outside time, requests retry
 * until open returns nonzero.
 */
import java.util.Calendar;
import java.util.Date;

import javax.microedition.lcdui.Graphics;

public class online {
   /**
    * Holds the get_it reply between get_us calls; when it is empty, the next get_us fetches again.
    */
   public static String placesReply=new String();
   public static String time() 
 throws Exception
    {
      String s=new String();
      HttpHelper c=new HttpHelper();
      String md=new String();
      String hh=new String();
      String mm=new String();
      Calendar rightNow=Calendar.getInstance();
      // Milliseconds are cut to whole seconds before the hour is read.
      rightNow.setTime(new Date((long)(int)(System.currentTimeMillis()/1000)*1000));
      hh=new StringBuffer().append(rightNow.get(Calendar.HOUR_OF_DAY)).toString();
      hh=new String(hh);
do
       {
// A single digit gets a leading zero, so 7 becomes 07.
if (!(hh.length()==1)) continue;
        hh=new StringBuffer().append(new String(String.valueOf('0'))).append(hh).toString();
       }while(false);
      rightNow=Calendar.getInstance();
      rightNow.setTime(new Date((long)(int)(System.currentTimeMillis()/1000)*1000));
      mm=new StringBuffer().append(rightNow.get(Calendar.MINUTE)).toString();
      mm=new String(mm);
do
       {
if (!(mm.length()==1)) continue;
        mm=new StringBuffer().append(new String(String.valueOf('0'))).append(mm).toString();
       }while(false);
      // after a failed open, or three requests not answered with 200, the phone's own HH:MM
      int tries=0;
do
       {
        tries=tries+1;
// The request goes on only when open returns -1, as ~x is 0 only for -1. Any other result, or
// tries reaching 4, returns the local stamp, so at most three requests are made; a code other than
// 200 loops again.
if ((~c.open("http://gameserver.example/time.php3")!=0)|(tries>3)) 
         {
          md=new StringBuffer().append(hh).append((char)58).toString();
          md=new StringBuffer().append(md).append(mm).toString();
          md=new String(md);
          c.close();
          return md;
         }
else {
            c.setRequestMethod("GET");
            c.setRequestProperty("User-agent","Opera Mini 9.25");
         }
       }while(c.getResponseCode()!=200);
      s=c.readResponse();
      s=new String(s);
      c.close();
      return new String(s);
      
    }
   public static int keep_alive(String str,int mapid) 
 throws Exception
    {
      int param=0;
      HttpHelper c=new HttpHelper();
      String s=new String();
      do {
           s=new StringBuffer().append("http://gameserver.example/online.php3?action=ka&map=").append(mapid).toString();
           s=new StringBuffer().append(s).append("&info=").toString();
           // time() runs inside the retry loop, so each attempt may make its own time requests.
           // The stamp, '+', str and a CR are transcoded together.
           String info=new StringBuffer().append(time()).append((char)43).toString();
           info=new StringBuffer().append(info).append(str).toString();
           s=new StringBuffer().append(s).append(cherrytext.transcode(new StringBuffer().append(info).append((char)13).toString())).toString();
         } while(c.open(new StringBuffer().append(s).append("%0d%0a").toString())==0);
      c.setRequestMethod("GET");
      c.setRequestProperty("User-agent","Opera Mini 9.25");
      M.G.drawString(new StringBuffer().append(c.getResponseCode()).toString(),2,320,Graphics.TOP | Graphics.LEFT);
      s=c.readResponse();
      s=new String(s);
      c.close();
do
       {
// The result is -1 only when the reply is exactly OK, and 0 otherwise.
if (!(s.compareTo("OK")==0)) param=0;
else param=-1;
       }while(false);
return param;
      
    }
   public static String get_it(int map) 
 throws Exception
    {
      String s=new String();
      HttpHelper c=new HttpHelper();
      do s=new StringBuffer().append("http://gameserver.example/online.php3?action=gt&map=").append(map).toString();
       while(c.open(new StringBuffer().append(s).append("&info=0").toString())==0);
      c.setRequestMethod("GET");
      c.setRequestProperty("User-agent","Opera Mini 9.25");
      M.G.drawString(new StringBuffer().append(c.getResponseCode()).toString(),2,320,Graphics.TOP | Graphics.LEFT);
      s=c.readResponse();
      s=new String(s);
      c.close();
      return s;
      
    }
   public static String get_us(int place,int map) 
 throws Exception
    {
      String s=new String();
      String td=new String();
do
       {
if (!(placesReply.compareTo("")==0)) continue;
        s=get_it(map);
        placesReply=new String(s);
       }while(false);
      s=cherrytext.denter(placesReply);
      s=new String(s);
// For a map other than 0, each place spans four fields read through cherrytext.getplus, so place 2
// reads fields 5 to 8 and place 3 ends the run. Map 0 uses two fields per place and ends at place
// 5.
if (map!=0)
       {
        td=cherrytext.getplus(s,place*4-3);
        td=new StringBuffer().append(td).append((char)32).toString();
        td=new StringBuffer().append(td).append(cherrytext.getplus(s,place*4-2)).toString();
        td=new StringBuffer().append(td).append((char)32).toString();
        td=new StringBuffer().append(td).append(cherrytext.getplus(s,place*4-1)).toString();
        td=new StringBuffer().append(td).append((char)32).toString();
        td=new StringBuffer().append(td).append(cherrytext.getplus(s,place*4)).toString();
        td=new StringBuffer().append(td).append((char)32).toString();
        // an empty place still has blanks where render.rcv cuts the HH:MM; S.parseInt reads them as 0
        td=new String(td+"   ");
do
         {
if (!(place==3)) continue;
          placesReply=new String("");
         }while(false);
       }
else {
        td=cherrytext.getplus(s,place*2-1);
        td=new StringBuffer().append(td).append((char)32).toString();
        td=new StringBuffer().append(td).append(cherrytext.getplus(s,place*2)).toString();
        td=new StringBuffer().append(td).append((char)32).toString();
        // an empty place still has blanks where chat.rcv cuts the HH:MM; S.parseInt reads them as 0
        td=new String(td+"   ");
do
         {
if (!(place==5)) continue;
          placesReply=new String("");
         }while(false);
       }
      return td;
      
    }
}
