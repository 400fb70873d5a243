/*
 * Runs one boss fight as a blocking frame loop. It loads the sprites and derives the player's and
 * the boss's power, attack and defence from the items string, then repeats drawing, boss hits, key
 * handling, shot refill and position wrapping until one side's power is spent. All state is local:
 * cx and cx3 place the boss and the view in a field that wraps at 480, blsx and blsx2 run the
 * launcher and rocket, blsx3 and bossmode run the boss's phases, and keylock gates item keys.
 * After the loop it shows a caption for three seconds, and on a win it joins the updated values
 * into a '+'-separated record for connection.save.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Image;

/**
 * Holds only the static fight method and keeps no fields, so each call starts again from its two
 * arguments.
 */
public class boss
{                     
        /**
         * Image.createImage and Thread.sleep may throw, and that passes straight out, so a missing
         * resource ends the call before the loop starts; nick is only drawn, while items supplies
         * every starting value through cherrytext.getword.
         */
        public static void fight(String nick,String items) throws Exception
        {                                                          
                // Player power starts at 1000 per unit of getword 2 plus 1000 per keys[6], falls
                // under boss hits and rises with keys 1 and 3; at zero or below the fight is lost.
                int mypower;
                int bosspower;
                // myrl multiplies the player's rocket damage and mygl divides the boss's hits;
                // both start at getword 2 plus keys[6].
                int myrl;
                int mygl;
                int bossAttack;
                int bossDefence;
                int ms; 
                int keylock;
                // -1 while the view stands behind the cover, else 0; set afresh each frame and
                // read both by boss hits and by the player's shots.
                int covered;
                
                // Every cell first gets a 1x1 image, so the cells never loaded below ([0][2],
                // [0][3], [1][3], [2][3]) hold a blank image instead of null; these fill loops
                // count with elements of M.IC.
                Image citpic[][]=new Image[4][4];
                M.IC[0]=0;do{M.IC[1]=0;do{            
                citpic[M.IC[0]][M.IC[1]]=Image.createImage(1,1);
                M.IC[1]=M.IC[1]+1;}while(M.IC[1]<=3);
                M.IC[0]=M.IC[0]+1;}while(M.IC[0]<=3);
                Image obstpic[]=new Image[2]; 
                M.IC[0]=0;do{
                obstpic[M.IC[0]]=Image.createImage(1,1);
                M.IC[0]=M.IC[0]+1;}while(M.IC[0]<=1);
                Image powrsec[]=new Image[2];
                M.IC[0]=0;do{
                powrsec[M.IC[0]]=Image.createImage(1,1);                
                M.IC[0]=M.IC[0]+1;}while(M.IC[0]<=1);
                Image rlsec[]=new Image[6];     
                M.IC[0]=0;do{
                rlsec[M.IC[0]]=Image.createImage(1,1);               
                M.IC[0]=M.IC[0]+1;}while(M.IC[0]<=5);                        
                // The seven counts come from getword indices 5 to 11; keys[0] to keys[5] are spent
                // by the number keys, and keys[6] also adds to the starting values.
                int keys[]=new int[7];                
                // cx is the boss's x and cx3 the view's scroll in the same wrapping field; the
                // boss is drawn at cx-cx3.
                int cx=0;
                int cx3=0;
                // Below 20, blsx is the idle sway frame of the launcher; from 20 it counts through
                // a shot, and blsx2 moves where that count bursts and ends.
                int blsx=0;
                int swayDirection=0;
                // blsx3 counts frames of the boss's current phase; rlsx3 offsets the rocket
                // opposite to the view's movement.
                int blsx3=0;
                int rlsx3=0;
                // kmine is the shot count, refilled up to 40; blsdel counts frames toward the next
                // refill.
                int kmine=0;
                int blsdel=0;
                int blsx2=0;
                // состояние босса: 1 стоит, 2 идёт влево, 3 идёт вправо, 4 гибнет
                int bossmode=0;
                // Becomes -1 once the death animation has been started, so it starts only once.
                int bossdown=0;
                // итог боя: 0 идёт бой, 1 победа, 2 поражение
                int result=0;
                String blaster=new String();
                String record;
                // The loading screen is pushed out with repaint and serviceRepaints before the
                // slower image loads below, with its caption centred by (width - text width)/2 at
                // y 140.
                Lib_cherryfont.font(0);
                M.G.drawImage(Image.createImage("/city.png"), 0, 0, 20);              
                Lib_cherryfont.drawstring("\u0417\u0430\u0433\u0440\u0443\u0437\u043A\u0430...",F.tI(F.fI((M.I.getWidth()-Lib_cherryfont.textwidth("\u0417\u0430\u0433\u0440\u0443\u0437\u043A\u0430..."))/2)),140);
                M.T.repaint();
                M.T.serviceRepaints();                
                Image background=Image.createImage("/bossfight.png");
                obstpic[1-1]=Image.createImage("/obst1a.png");
                obstpic[2-1]=Image.createImage("/obst2.png");
                citpic[1-1][1-1]=Image.createImage("/cyber1.png");
                citpic[1-1][2-1]=Image.createImage("/cyber1a.png");
                citpic[2-1][1-1]=Image.createImage("/cyber2.png");                    
                citpic[2-1][2-1]=Image.createImage("/cyber2a.png");
                citpic[2-1][3-1]=Image.createImage("/cyber2b.png");
                citpic[3-1][1-1]=Image.createImage("/cyber3.png");               
                citpic[3-1][2-1]=Image.createImage("/cyber3a.png");
                citpic[3-1][3-1]=Image.createImage("/cyber3b.png");                 
                citpic[4-1][1-1]=Image.createImage("/cyber4.png");
                citpic[4-1][2-1]=Image.createImage("/cyber4a.png");
                citpic[4-1][3-1]=Image.createImage("/cyber4b.png");
                citpic[4-1][4-1]=Image.createImage("/cyber4c.png");                                        
                Image redFlash=Image.createImage("/red.png");                      
                // Start state: boss at x 100, 40 shots, and a first phase of walking left with
                // blsx3 at 0.
                cx=100;
                kmine=40;
                bossmode=2;
                bossdown=0;
                Image panel=Image.createImage("/panel.png"); 
                Image rightPanel=Image.createImage("/gl.png");                                     
                powrsec[1-1]=Image.createImage("/bar1.png");
                powrsec[2-1]=Image.createImage("/bar2.png");                                                   
                rlsec[1-1]=Image.createImage("/rl1.png");
                rlsec[2-1]=Image.createImage("/rl2.png");
                rlsec[3-1]=Image.createImage("/rocket.png");
                rlsec[4-1]=Image.createImage("/expl1.png");
                rlsec[5-1]=Image.createImage("/expl2.png");
                rlsec[6-1]=Image.createImage("/expl3.png");                            
                // counter runs 1 to 7 and reads getword indices counter+4, 5 to 11, into keys[0]
                // to keys[6].
                int counter=1;do{                
                keys[counter-1]=S.parseInt(cherrytext.getword(items,counter+4));
                counter=counter+1;}while(7>=counter);              
                // With L as getword 2, myrl and mygl both start at L+keys[6] and power at
                // 1000*(L+keys[6]); e.g. L 5 and keys[6] 2 give 7, 7 and 7000.
                myrl=S.parseInt(cherrytext.getword(items,2))+keys[7-1];  
                mygl=S.parseInt(cherrytext.getword(items,2))+keys[7-1];
                mypower=(1000*S.parseInt(cherrytext.getword(items,2))+(1000*keys[7-1])); 
                // Getword 1 picks one bonus: 1 or 6 add 600 power, 2 or 5 add 1 to mygl, 3 or 4
                // add 1 to myrl, and any other value adds nothing; in the example above a value of
                // 3 makes myrl 8.
                if (S.parseInt(cherrytext.getword(items,1))==1)
                {
                mypower=mypower+600; 
                }
                if (S.parseInt(cherrytext.getword(items,1))==2)
                {
                mygl=mygl+1;
                }
                if (S.parseInt(cherrytext.getword(items,1))==3)
                {
                myrl=myrl+1;
                }                                 
                if (S.parseInt(cherrytext.getword(items,1))==6)
                {
                mypower=mypower+600;
                }
                if (S.parseInt(cherrytext.getword(items,1))==5)
                {
                mygl=mygl+1;
                }
                if (S.parseInt(cherrytext.getword(items,1))==4)
                {
                myrl=myrl+1;
                }   
                // The boss starts as a copy of the player's three values, after the item bonus,
                // and is scaled from there.
                bosspower=mypower;
                bossAttack=myrl;
                bossDefence=mygl;
                // усиление босса; счётчик потом служит блокировкой клавиш
                for(keylock=1;16-S.parseInt(cherrytext.getword(items,2))>=keylock;keylock=keylock+1){
                bosspower=F.tI(F.mul(F.fI(bosspower),F.fI(1,50000)));
                bossAttack=F.tI(F.mul(F.fI(bossAttack),F.fI(1,50000)));
                bossDefence=F.tI(F.mul(F.fI(bossDefence),F.fI(1,50000)));}                      
                // The floors act after scaling: a power at or below 10000 becomes 45000, and an
                // attack or defence at or below 10 becomes 45.
                if (bosspower<=10000){bosspower=45000;}  
                if (bossAttack<=10)  {bossAttack=45;} 
                if (bossDefence<=10)  {bossDefence=45;} 
                // Each pass is one frame: draw the scene, apply boss hits, show it, then read
                // keys, move, refill shots, wrap positions and check both powers; result turns
                // nonzero only through the finished death animation or the player's power running
                // out.
                while(result==0)
                {
                // While FW.paused is nonzero the frame waits here, so every counter and position
                // freezes.
                while(FW.paused!=0){Thread.sleep(1);}                 
                // Three background copies at 240-pixel steps, each shifted left by cx3.
                M.G.drawImage(background, -cx3, 0, 20);
                M.G.drawImage(background, 240-cx3, 0, 20);
                M.G.drawImage(background, 480-cx3, 0, 20); 
                // The rear obstacles, at field x 20 and 500 and y 150 and 70, are drawn before the
                // boss; their x passes through F.div, while the front layer drawn after the boss
                // uses F.mul.
                M.G.drawImage(obstpic[1-1], F.tI(F.div(F.fI(20-cx3),F.fI(0,80000))), 150, 20);  
                M.G.drawImage(obstpic[1-1], F.tI(F.div(F.fI(20-cx3),F.fI(0,80000))), 70, 20);
                M.G.drawImage(obstpic[1-1], F.tI(F.div(F.fI(500-cx3),F.fI(0,80000))), 150, 20);
                M.G.drawImage(obstpic[1-1], F.tI(F.div(F.fI(500-cx3),F.fI(0,80000))), 70, 20); 
                // After 50 frames of a phase a new mode from 1 to 3 is drawn at random; masking
                // the sign bit keeps % 3 from going negative, and mode 4 is skipped so the death
                // animation is not cut short.
                if ((blsx3>=50)&&(bossmode!=4)){                
                bossmode=(M.RNG.nextInt()&0x7FFFFFFF)%3+1;blsx3=0;
                }
                // Mode 1 stands still and shows its second sprite on frames 15 to 34, which covers
                // the four frames on which it hurts the player; each sprite is also drawn 480 to
                // either side, so it stays visible when boss and view sit on opposite sides of the
                // wrap.
                if (bossmode==1){
                if (blsx3<15){    
                M.G.drawImage(citpic[1-1][1-1], cx-cx3, 120, 20);
                M.G.drawImage(citpic[1-1][1-1], 480+cx-cx3, 120, 20);
                M.G.drawImage(citpic[1-1][1-1], -480+cx-cx3, 120, 20);
                }
                if ((blsx3>=15)&&(blsx3<35)){ 
                M.G.drawImage(citpic[1-1][2-1], cx-cx3, 120, 20);
                M.G.drawImage(citpic[1-1][2-1], 480+cx-cx3, 120, 20);
                M.G.drawImage(citpic[1-1][2-1], -480+cx-cx3, 120, 20);}
                if (blsx3>=35){ 
                M.G.drawImage(citpic[1-1][1-1], cx-cx3, 120, 20);
                M.G.drawImage(citpic[1-1][1-1], 480+cx-cx3, 120, 20);
                M.G.drawImage(citpic[1-1][1-1], -480+cx-cx3, 120, 20);} 
                blsx3=blsx3+1;}   
                // Mode 2 walks left through three sprites twice, moving 3 or 1 pixels a frame:
                // over frames 0 to 49 that is 21+10+21+24+10+24, so 110 pixels per phase.
                if (bossmode==2){
                if (blsx3<7){ 
                M.G.drawImage(citpic[2-1][1-1], cx-cx3, 120, 20);
                M.G.drawImage(citpic[2-1][1-1], 480+cx-cx3, 120, 20);
                M.G.drawImage(citpic[2-1][1-1], -480+cx-cx3, 120, 20); 
                cx=cx-3;}
                if ((blsx3>=7)&&(blsx3<17)){ 
                M.G.drawImage(citpic[2-1][2-1], cx-cx3, 120, 20);
                M.G.drawImage(citpic[2-1][2-1], 480+cx-cx3, 120, 20);
                M.G.drawImage(citpic[2-1][2-1], -480+cx-cx3, 120, 20);
                cx=cx-1;}
                if ((blsx3>=17)&&(blsx3<24)){   
                M.G.drawImage(citpic[2-1][3-1], cx-cx3, 120, 20);
                M.G.drawImage(citpic[2-1][3-1], 480+cx-cx3, 120, 20);
                M.G.drawImage(citpic[2-1][3-1], -480+cx-cx3, 120, 20);
                cx=cx-3;}
                if ((blsx3>=24)&&(blsx3<32)){    
                M.G.drawImage(citpic[2-1][1-1], cx-cx3, 120, 20);
                M.G.drawImage(citpic[2-1][1-1], 480+cx-cx3, 120, 20);
                M.G.drawImage(citpic[2-1][1-1], -480+cx-cx3, 120, 20);
                cx=cx-3;}
                if ((blsx3>=32)&&(blsx3<42)){    
                M.G.drawImage(citpic[2-1][2-1], cx-cx3, 120, 20);
                M.G.drawImage(citpic[2-1][2-1], 480+cx-cx3, 120, 20);
                M.G.drawImage(citpic[2-1][2-1], -480+cx-cx3, 120, 20);
                cx=cx-1;}
                if (blsx3>=42){    
                M.G.drawImage(citpic[2-1][3-1], cx-cx3, 120, 20);
                M.G.drawImage(citpic[2-1][3-1], 480+cx-cx3, 120, 20);
                M.G.drawImage(citpic[2-1][3-1], -480+cx-cx3, 120, 20);
                cx=cx-3;}
                blsx3=blsx3+1;}
                // Mode 3 uses its own sprites on the same frame ranges as mode 2 and moves cx
                // right by the same 110 pixels per phase.
                if (bossmode==3){
                if (blsx3<7){ 
                M.G.drawImage(citpic[3-1][1-1], cx-cx3, 120, 20);
                M.G.drawImage(citpic[3-1][1-1], 480+cx-cx3, 120, 20);
                M.G.drawImage(citpic[3-1][1-1], -480+cx-cx3, 120, 20); 
                cx=cx+3;}
                if ((blsx3>=7)&&(blsx3<17)){ 
                M.G.drawImage(citpic[3-1][2-1], cx-cx3, 120, 20);
                M.G.drawImage(citpic[3-1][2-1], 480+cx-cx3, 120, 20);
                M.G.drawImage(citpic[3-1][2-1], -480+cx-cx3, 120, 20);
                cx=cx+1;}
                if ((blsx3>=17)&&(blsx3<24)){   
                M.G.drawImage(citpic[3-1][3-1], cx-cx3, 120, 20);
                M.G.drawImage(citpic[3-1][3-1], 480+cx-cx3, 120, 20);
                M.G.drawImage(citpic[3-1][3-1], -480+cx-cx3, 120, 20);
                cx=cx+3;}
                if ((blsx3>=24)&&(blsx3<32)){    
                M.G.drawImage(citpic[3-1][1-1], cx-cx3, 120, 20);
                M.G.drawImage(citpic[3-1][1-1], 480+cx-cx3, 120, 20);
                M.G.drawImage(citpic[3-1][1-1], -480+cx-cx3, 120, 20);
                cx=cx+3;}
                if ((blsx3>=32)&&(blsx3<42)){    
                M.G.drawImage(citpic[3-1][2-1], cx-cx3, 120, 20);
                M.G.drawImage(citpic[3-1][2-1], 480+cx-cx3, 120, 20);
                M.G.drawImage(citpic[3-1][2-1], -480+cx-cx3, 120, 20);
                cx=cx+1;}
                if (blsx3>=42){    
                M.G.drawImage(citpic[3-1][3-1], cx-cx3, 120, 20);
                M.G.drawImage(citpic[3-1][3-1], 480+cx-cx3, 120, 20);
                M.G.drawImage(citpic[3-1][3-1], -480+cx-cx3, 120, 20);
                cx=cx+3;}
                blsx3=blsx3+1;}
                // Death animation. blsx3 starts from 0 and result becomes 1 when it reaches 50,
                // which ends the loop.
                if (bossmode==4){
                // cx stays fixed while dying: mode 3's middle sprite shows for 9 frames, then the
                // four dying sprites for 10, 10, 10 and 11 frames.
                if (blsx3<9){ 
                M.G.drawImage(citpic[3-1][2-1], cx-cx3, 120, 20);
                M.G.drawImage(citpic[3-1][2-1], 480+cx-cx3, 120, 20);
                M.G.drawImage(citpic[3-1][2-1], -480+cx-cx3, 120, 20); 
                }
                if ((blsx3>=9)&&(blsx3<19)){ 
                M.G.drawImage(citpic[4-1][1-1], cx-cx3, 120, 20);
                M.G.drawImage(citpic[4-1][1-1], 480+cx-cx3, 120, 20);
                M.G.drawImage(citpic[4-1][1-1], -480+cx-cx3, 120, 20);
                }
                if ((blsx3>=19)&&(blsx3<29)){   
                M.G.drawImage(citpic[4-1][2-1], cx-cx3, 120, 20);
                M.G.drawImage(citpic[4-1][2-1], 480+cx-cx3, 120, 20);
                M.G.drawImage(citpic[4-1][2-1], -480+cx-cx3, 120, 20);
                }
                if ((blsx3>=29)&&(blsx3<39)){    
                M.G.drawImage(citpic[4-1][3-1], cx-cx3, 120, 20);
                M.G.drawImage(citpic[4-1][3-1], 480+cx-cx3, 120, 20);
                M.G.drawImage(citpic[4-1][3-1], -480+cx-cx3, 120, 20);
                }
                if ((blsx3>=39)&&(blsx3<=50)){    
                M.G.drawImage(citpic[4-1][4-1], cx-cx3, 120, 20);
                M.G.drawImage(citpic[4-1][4-1], 480+cx-cx3, 120, 20);
                M.G.drawImage(citpic[4-1][4-1], -480+cx-cx3, 120, 20);
                }
                blsx3=blsx3+1;
                if (blsx3==50){result=1;}}
                // Drawn after the boss, so these obstacle images lie over its sprite; they sit at
                // field x 220 and 700 and at y 171 and 43.
                M.G.drawImage(obstpic[2-1], F.tI(F.mul(F.fI(220-cx3),F.fI(0,89999))), 171, 20);  
                M.G.drawImage(obstpic[2-1], F.tI(F.mul(F.fI(220-cx3),F.fI(0,89999))), 43, 20);
                M.G.drawImage(obstpic[2-1], F.tI(F.mul(F.fI(700-cx3),F.fI(0,89999))), 171, 20);
                M.G.drawImage(obstpic[2-1], F.tI(F.mul(F.fI(700-cx3),F.fI(0,89999))), 43, 20);                                
                // игрок за укрытием
                if ((Math.abs(284-(cx3+120))<64)){covered=-1;}else{covered=0;}
                // Below 20 the launcher sways between blsx 0 and 19 as swayDirection flips. From 20 it
                // counts on and returns to 0 at 42+blsx2.
                if (blsx<20){
                // The idle y is 225 minus a tent of height 10 that peaks at blsx 10, so the
                // launcher rises to y 215 mid-sway and drops back toward 225 at either end.
                M.G.drawImage(rlsec[1-1], blsx+59, 225-(10-Math.abs(blsx-10)), 20);
                if (swayDirection==1){blsx=blsx+1;}else{blsx=blsx-1;}
                if (blsx>=19){swayDirection=0;}
                if (blsx<=0){swayDirection=1;}}   
                // From 20 the launcher sprite sinks half a pixel per frame of the shot; blsx goes
                // back to 0 at 42+blsx2, which is what lets the next shot fire.
                if (blsx>=20){
                M.G.drawImage(rlsec[2-1], 59, (225+F.tI(F.fI((blsx-20)/2))), 20);
                blsx=blsx+1;
                if (blsx>=42+blsx2){blsx=0;}}
                // The rocket climbs 3 pixels a frame from y 215 until blsx2+35, then three burst
                // images show for 2, 2 and 3 frames at that height. With blsx2 0 it bursts at blsx
                // 35, y 170; with 30 it flies on to y 80; with -10 it bursts at blsx 25, y 200.
                if ((blsx>20)&&(blsx<blsx2+35)){    
                M.G.drawImage(rlsec[3-1], 95+rlsx3, 215-((blsx-20)*3), 20);}
                if (((blsx==blsx2+35)|(blsx==blsx2+36))){     
                M.G.drawImage(rlsec[4-1], 65+rlsx3, 215-((blsx-20)*3), 20);}
                if (((blsx==blsx2+37)|(blsx==blsx2+38))){  
                M.G.drawImage(rlsec[5-1], 65+rlsx3, 215-((blsx-20)*3), 20);}
                if (((blsx==blsx2+39)|(blsx==blsx2+40)|(blsx==blsx2+41))){    
                M.G.drawImage(rlsec[6-1], 65+rlsx3, 215-((blsx-20)*3), 20);}
                // The four bar images shift left by the integer quotient
                // width*bosspower/(mypower+bosspower), so the larger the boss's share of the
                // total, the further left they sit; e.g. width 240, mypower 7000 and bosspower
                // 45000 give 207.
                M.G.drawImage(powrsec[1-1], -F.tI(F.fI((M.I.getWidth()*bosspower/(mypower+bosspower))))-240, 5, 20);
                M.G.drawImage(powrsec[1-1], -F.tI(F.fI((M.I.getWidth()*bosspower/(mypower+bosspower)))), 5, 20);
                M.G.drawImage(powrsec[2-1], -F.tI(F.fI((M.I.getWidth()*bosspower/(mypower+bosspower))))+240, 5, 20);
                M.G.drawImage(powrsec[2-1], -F.tI(F.fI((M.I.getWidth()*bosspower/(mypower+bosspower))))+480, 5, 20);
                Lib_cherryfont.font(2);
                // nick is drawn top left, and the boss label is right-aligned 2 pixels from the
                // edge.
                Lib_cherryfont.drawstring(nick,2,5);
                Lib_cherryfont.drawstring("\u041A\u0438\u0431\u0435\u0440\u0434\u0435\u043C\u043E\u043D",M.I.getWidth()-Lib_cherryfont.textwidth("\u041A\u0438\u0431\u0435\u0440\u0434\u0435\u043C\u043E\u043D")-2,5);
                M.G.drawImage(panel, -34, M.I.getHeight()-30, 20); 
                M.G.drawImage(rightPanel, M.I.getWidth()-34, M.I.getHeight()-30, 20);
                Lib_cherryfont.font(0);                                                            
                // Getword 2, getword 4 and kmine are each centred and then shifted by -93, +42 and
                // +100 on the panel row.
                Lib_cherryfont.drawstring(cherrytext.getword(items,2),F.tI(F.fI((M.I.getWidth()-Lib_cherryfont.textwidth(cherrytext.getword(items,2)))/2))-93,M.I.getHeight()-32);
                Lib_cherryfont.drawstring(cherrytext.getword(items,4),F.tI(F.fI((M.I.getWidth()-Lib_cherryfont.textwidth(cherrytext.getword(items,4)))/2))+42,M.I.getHeight()-32);
                Lib_cherryfont.drawstring(kmine+"",F.tI(F.fI((M.I.getWidth()-Lib_cherryfont.textwidth(kmine+""))/2))+100,M.I.getHeight()-32);
                Lib_cherryfont.font(2);                                                            
                // The seven key counts sit in columns at x 67, 88 and 109, with rows 9 pixels
                // apart.
                Lib_cherryfont.drawstring(keys[1-1]+"",67,M.I.getHeight()-31);                                                                            
                Lib_cherryfont.drawstring(keys[2-1]+"",67,M.I.getHeight()-22);
                Lib_cherryfont.drawstring(keys[3-1]+"",67,M.I.getHeight()-13);
                Lib_cherryfont.drawstring(keys[4-1]+"",88,M.I.getHeight()-31);                                                                            
                Lib_cherryfont.drawstring(keys[5-1]+"",88,M.I.getHeight()-22);
                Lib_cherryfont.drawstring(keys[6-1]+"",88,M.I.getHeight()-13);
                Lib_cherryfont.drawstring(keys[7-1]+"",109,M.I.getHeight()-31);                                                                            
                // The boss hurts the player only in mode 1, outside cover, on frames 15..18: four
                // hits per phase. Each takes 100*(bossAttack/mygl) in integer division, e.g. 45/5
                // gives 900.
                if ((covered!=-1)&&(bossmode==1))
                {
                if (((blsx3==15)|(blsx3==16)|(blsx3==17)|(blsx3==18)))
                {
                if (settings.getset("Vibra")==1){Lib_vibra.vibrate(100);}  
                M.G.drawImage(redFlash, 0, 0, 20);
                // When mygl exceeds bossAttack, the integer quotient is 0 and a hit costs nothing,
                // e.g. 45 against 50.
                mypower=F.tI(F.fI((mypower-(100*(bossAttack/mygl)))));}  
                }
                // The frame is shown before keys are read, so a key's effect appears on the next
                // frame.
                Thread.sleep(10);                
                M.T.repaint();
                M.T.serviceRepaints();      
                // ms is read once per frame; 49, 51, 52, 54, 55 and 57 equal Canvas.KEY_NUM1,
                // KEY_NUM3, KEY_NUM4, KEY_NUM6, KEY_NUM7 and KEY_NUM9.
                ms=M.KP;
                // Each item key spends one unit of its keys slot and sets keylock, so one press
                // uses one item; keylock clears only on a frame where ms is 0.
                if (keylock==0)
                {                                                      
                // Keys 1 and 3 heal only while power is below 1000*L minus their gain, so healing
                // never lifts power past 1000*L; at L 5, key 1 works below 4500 and leaves power
                // below 5000.
                if ((ms==49)&&(mypower<1000*S.parseInt(cherrytext.getword(items,2))-500)&&(keys[1-1]>0))
                {
                keys[1-1]=keys[1-1]-1;                 
                mypower=mypower+500;
                keylock=1;}
                if ((ms==51)&&(mypower<1000*S.parseInt(cherrytext.getword(items,2))-1000)&&(keys[4-1]>0))
                {
                keys[4-1]=keys[4-1]-1;     
                mypower=mypower+1000;
                keylock=1;}                        
                // Keys 4 and 6 raise mygl by 1 and 2, and keys 7 and 9 raise myrl by 1 and 2, with
                // no cap besides the counts in keys.
                if ((ms==52)&&(keys[2-1]>0))
                {
                keys[2-1]=keys[2-1]-1;      
                mygl=mygl+1;
                keylock=1;}
                if ((ms==54)&&(keys[5-1]>0))
                {
                keys[5-1]=keys[5-1]-1;      
                mygl=mygl+2;
                keylock=1;}
                if ((ms==55)&&(keys[3-1]>0))
                {
                keys[3-1]=keys[3-1]-1;      
                myrl=myrl+1;
                keylock=1;}
                if ((ms==57)&&(keys[6-1]>0))
                {
                keys[6-1]=keys[6-1]-1;                 
                myrl=myrl+2;
                keylock=1;}}
                if (ms==0)
                {
                keylock=0;}    
                // While key code 52 or 54 is down, movement and firing are skipped, since
                // getGameAction may map those number keys to LEFT and RIGHT.
                if ((M.KP!=52)&&(M.KP!=54)){
                ms=M.KP;
                ms=(ms==0) ? 0 : M.T.getGameAction(ms);
                // Each 4-pixel view move shifts rlsx3 by 4 the other way, so a rocket in flight
                // keeps its place in the field.
                if (ms==Canvas.RIGHT)
                {
                cx3=cx3+4;}
                if (ms==Canvas.LEFT)
                {
                cx3=cx3-4;}
                if (ms==Canvas.RIGHT)
                {
                rlsx3=rlsx3-4;}
                if (ms==Canvas.LEFT)
                {
                rlsx3=rlsx3+4;}
                // A shot needs the launcher idle (blsx below 20) and at least one shot left; it
                // costs one shot, resets rlsx3 to 0 and finally sets blsx to 20.
                if ((ms==Canvas.FIRE)&&(blsx<20)&&(kmine>0))
                {
                if (settings.getset("Vibra")==1)
                {
                Lib_vibra.vibrate(100);}
                rlsx3=0;
                kmine=kmine-1;                                     
                // A hit needs the boss's x+50 within 54 of cx3+120, or more than 425 away, which
                // catches a pair split by the 480 wrap; e.g. cx 10 and cx3 470 are 530 apart and
                // count as a hit.
                if ((Math.abs(cx+50-(cx3+120))<55)|(Math.abs(cx+50-(cx3+120))>425))
                    {
                    if (covered!=-1)
                    {
                    // Damage is 400*2*myrl/bossDefence in integer division, e.g. myrl 5 and bossDefence 5
                    // give 800, and myrl 14 against bossDefence 31 still gives 361.
                    bosspower=F.tI(F.fI((bosspower-(400*2*myrl/bossDefence))));}
                // blsx2 picks where the rocket bursts: 0 on a hit (even from cover, where no
                // damage is dealt), 30 on a miss in the open, -10 on a miss from cover.
                blsx2=0;}
                    else {
                    if (covered!=-1)
                    {
                    blsx2=30;}
                    else
                    {
                    blsx2=-10;}}
                blsx=20;}}
                // Shots refill one per 200 frames while below 40; at 40 blsdel stops where it is
                // and carries on after the next shot.
                if ((blsdel<200)&&(kmine<40))
                {
                blsdel=blsdel+1;}
                if (blsdel==200)
                {
                blsdel=0;
                kmine=kmine+1;}
                // Positions wrap: above 480 they jump to 2 and below 0 to 478, for the view and
                // the boss alike.
                if (cx3>480)
                {
                cx3=2;}
                if (cx3<0)
                {                               
                cx3=478;}
                if (cx>480)
                {                               
                cx=2;}
                if (cx<0)
                cx=478;
                // bossdown makes this fire once; without it blsx3 would reset to 0 on every frame
                // while power stays at or below 0, and the death animation could never reach 50.
                if ((bosspower<=0)&&(bossdown!=-1))
                {
                bossmode=4;
                blsx3=0;
                bossdown=-1;}
                // If both powers drop to zero in the same frame, the loop ends with result 2.
                if (mypower<=0)
                {
                result=2;}}
                
                Lib_cherryfont.font(0); 
                // The text is chosen by comparing the powers, not by result.
                if (mypower>bosspower)
                {
                Lib_cherryfont.drawstring("\u041F\u043E\u0431\u0435\u0434\u0430",F.tI(F.fI((M.I.getWidth()-Lib_cherryfont.textwidth("\u041F\u043E\u0431\u0435\u0434\u0430"))/2)),25);}
                else{
                Lib_cherryfont.drawstring("\u041F\u043E\u0440\u0430\u0436\u0435\u043D\u0438\u0435",F.tI(F.fI((M.I.getWidth()-Lib_cherryfont.textwidth("\u041F\u043E\u0440\u0430\u0436\u0435\u043D\u0438\u0435"))/2)),25);}
                M.T.repaint();
                M.T.serviceRepaints();
                // The caption stays on screen for 3000 ms before anything is saved.
                Thread.sleep(3000);
                // A win raises keys[6] by 1, capped at 9, before it goes into the record.
                if (result==1)
                {                                
                if (keys[7-1]<9)
                {keys[7-1]=keys[7-1]+1;}
                // Below level 16 the reward is 2.5 times the player's power left; the tier
                // follows word 3 raised by a tenth of it.
                for(counter=1;16-S.parseInt(cherrytext.getword(items,2))>=counter;counter=counter+1){                              
                bosspower=F.tI(F.mul(F.fI(mypower),F.fI(2,50000)));}
                // blaster starts at tier 1, and the checks run in rising order, each one passed
                // overwriting it, so the last threshold exceeded decides; a sum of 2500, for
                // instance, passes 1000 but not 3000 and gives tier 2.
                blaster=String.valueOf('1');
                if (S.parseInt(cherrytext.getword(items,3))+F.tI(F.fI((bosspower/10)))>1000)  {blaster=String.valueOf('2');} 
                if (S.parseInt(cherrytext.getword(items,3))+F.tI(F.fI((bosspower/10)))>3000)  {blaster=String.valueOf('3');}
                if (S.parseInt(cherrytext.getword(items,3))+F.tI(F.fI((bosspower/10)))>7000)  {blaster=String.valueOf('4');}
                if (S.parseInt(cherrytext.getword(items,3))+F.tI(F.fI((bosspower/10)))>15000)   {blaster=String.valueOf('5');}
                if (S.parseInt(cherrytext.getword(items,3))+F.tI(F.fI((bosspower/10)))>30000)   {blaster=String.valueOf('6');}
                if (S.parseInt(cherrytext.getword(items,3))+F.tI(F.fI((bosspower/10)))>60000)   {blaster=String.valueOf('7');}
                if (S.parseInt(cherrytext.getword(items,3))+F.tI(F.fI((bosspower/10)))>100000)  {blaster=String.valueOf('8');}
                if (S.parseInt(cherrytext.getword(items,3))+F.tI(F.fI((bosspower/10)))>150000)  {blaster=String.valueOf('9');}
                if (S.parseInt(cherrytext.getword(items,3))+F.tI(F.fI((bosspower/10)))>220000)  {blaster=new String("10");}
                if (S.parseInt(cherrytext.getword(items,3))+F.tI(F.fI((bosspower/10)))>300000)  {blaster=new String("11");}
                if (S.parseInt(cherrytext.getword(items,3))+F.tI(F.fI((bosspower/10)))>400000)  {blaster=new String("12");}
                if (S.parseInt(cherrytext.getword(items,3))+F.tI(F.fI((bosspower/10)))>500000)  {blaster=new String("13");}
                if (S.parseInt(cherrytext.getword(items,3))+F.tI(F.fI((bosspower/10)))>700000)  {blaster=new String("14");}
                if (S.parseInt(cherrytext.getword(items,3))+F.tI(F.fI((bosspower/10)))>1000000)   {blaster=new String("15");}
                if (S.parseInt(cherrytext.getword(items,3))+F.tI(F.fI((bosspower/10)))>1500000)   {blaster=new String("16");}
                if (S.parseInt(cherrytext.getword(items,3))+F.tI(F.fI((bosspower/10)))>2500000)   {blaster=new String("17");}
                if (S.parseInt(cherrytext.getword(items,3))+F.tI(F.fI((bosspower/10)))>5000000)   {blaster=new String("18");}
                if (S.parseInt(cherrytext.getword(items,3))+F.tI(F.fI((bosspower/10)))>10000000)    {blaster=new String("19");}
                if (S.parseInt(cherrytext.getword(items,3))+F.tI(F.fI((bosspower/10)))>17500000)   {blaster=new String("20");}
                if (S.parseInt(cherrytext.getword(items,3))+F.tI(F.fI((bosspower/10)))>30000000)   {blaster=new String("21");}
                if (S.parseInt(cherrytext.getword(items,3))+F.tI(F.fI((bosspower/10)))>50000000)   {blaster=new String("22");}
                if (S.parseInt(cherrytext.getword(items,3))+F.tI(F.fI((bosspower/10)))>100000000)  {blaster=new String("23");}
                if (S.parseInt(cherrytext.getword(items,3))+F.tI(F.fI((bosspower/10)))>175000000)   {blaster=new String("24");}
                if (S.parseInt(cherrytext.getword(items,3))+F.tI(F.fI((bosspower/10)))>300000000)   {blaster=new String("25");}                               
                // The record is 13 '+'-joined fields: word 1, tier, word 3 and word 4 each raised
                // by |bosspower/10|, the seven keys, result and 'e'.
                record=(cherrytext.getword(items,1)+'+'+blaster+'+'+(Math.abs(F.tI(F.fI(bosspower/10)))+S.parseInt(cherrytext.getword(items,3)))+'+'+(Math.abs(F.tI(F.fI(bosspower/10)))+S.parseInt(cherrytext.getword(items,4)))+'+'+keys[1-1]+'+'+keys[2-1]+'+'+keys[3-1]+'+'+keys[4-1]+'+'+keys[5-1]+'+'+keys[6-1]+'+'+keys[7-1]+'+'+result+'+'+'e');
                // The record is passed to connection.save again for as long as it returns 0, so
                // the method returns only after a save reports nonzero.
                while(connection.save(record)==0){;}}
                if (result==2)
                {                      
                record=(cherrytext.getword(items,1)+'+'+blaster+'+'+cherrytext.getword(items,3)+'+'+cherrytext.getword(items,4)+'+'+keys[1-1]+'+'+keys[2-1]+'+'+keys[3-1]+'+'+keys[4-1]+'+'+keys[5-1]+'+'+keys[6-1]+'+'+keys[7-1]+'+'+result+'+'+'e');
                }} 
} // класс
