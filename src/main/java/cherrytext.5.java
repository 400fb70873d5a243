import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.TextBox;
import javax.microedition.lcdui.TextField;

public class cherrytext {
	public static int en=0;
	public static String textbox1 = new String ("");
	
	

	public static String detranslite(String textok) throws Exception
	{
		// The result is double_(textok) called ten times and concatenated in call order.
		String text1=new String (double_(textok))+new String (double_(textok))+new String (double_(textok))
		+new String (double_(textok))+new String (double_(textok))+new String (double_(textok))+new String (double_(textok))
		+new String (double_(textok))+new String (double_(textok))+new String (double_(textok));
		String textok1 = new String (text1);
		// en is reset only after all ten calls.
		en=0;
		return textok1;
	}

	public static String edit(int x,int y,int width,int howmuch,int howmuch1,int c) throws Exception
	{
		String textok = new String ("");
		String code = new String ("");
		int press1=0;
		// edit until the fire action is pressed; key 5 is kept as a raw key code
		while( (press1!=Canvas.FIRE? -1 : 0)!=0 )
		{
			code = textbox(x,y,width,howmuch,howmuch1,c,textbox1);
			textbox1 = new String(code);
			M.T.repaint();
			M.T.serviceRepaints();
			press1=M.KP;
			// A zero key code stays 0. That is never FIRE, so the loop keeps polling.
			if ( ((press1!=Canvas.KEY_NUM5)?-1:0) !=0 )
			{
				if (press1!=0) press1=M.T.getGameAction(press1);else press1=0;
			}
		}
		// textbox1 carries the typed text between iterations. It is cleared on exit so the next
		// edit starts empty.
		textok = new String (textbox1);
		textbox1= new String("");
		return textok;
	}
	
	public static String smile() throws Exception
	{
		String text = new String ("");

		Image smileimg[] = new Image[10];
		int r=0;
		// Every slot first gets a 1x1 image, looped with M.IC[0] over 0..9, before the PNG
		// resources replace them.
		M.IC[0]=0;
		do
		{
			smileimg[M.IC[0]]=Image.createImage(1,1);
			M.IC[0]++;
		}while ( (M.IC[0]<=9?0:-1)==0 );

		int i=0;
		int lightred=0;

				smileimg[1-1] = Image.createImage("/smile1.png");
				smileimg[2-1] = Image.createImage("/smile2.png");
				smileimg[3-1] = Image.createImage("/smile3.png");
				smileimg[4-1] = Image.createImage("/smile4.png");
				smileimg[5-1] = Image.createImage("/smile5.png");
				smileimg[6-1] = Image.createImage("/smile6.png");
				smileimg[7-1] = Image.createImage("/smile7.png");
				smileimg[8-1] = Image.createImage("/smile8.png");
				smileimg[9-1] = Image.createImage("/smile9.png");
				smileimg[10-1] = Image.createImage("/smile10.png");

		M.G.setColor(255,255,255);
		M.G.fillRect(0,0,240,320);
		// The grid has 2 rows of 5 cells 10 px apart. The cell at column c and row r is drawn at
		// (15+10c, 25+10r), with anchor 20 (TOP|LEFT).
		M.G.drawImage(smileimg[1-1],15,25,20);
		M.G.drawImage(smileimg[2-1],25,25,20);
		M.G.drawImage(smileimg[3-1],35,25,20);
		M.G.drawImage(smileimg[4-1],45,25,20);
		M.G.drawImage(smileimg[5-1],55,25,20);

		M.G.drawImage(smileimg[6-1],15,35,20);
		M.G.drawImage(smileimg[7-1],25,35,20);
		M.G.drawImage(smileimg[8-1],35,35,20);
		M.G.drawImage(smileimg[9-1],45,35,20);
		M.G.drawImage(smileimg[10-1],55,35,20);

		// The title is centred: (screen width − text width)/2.
		Lib_cherryfont.drawstring("Смайлы",(M.I.getWidth()-Lib_cherryfont.textwidth("Смайлы"))/2,2);
		M.T.repaint();
		M.T.serviceRepaints();
		// wait until the key is released
		do {}while( (M.KP!=0?0:-1)==0  );

		r=0;
		lightred=1;
		do
		{
			M.G.setColor(255,255,255);
			M.G.fillRect(0,0,240,320);
			M.G.setColor(150,150,150);
			// The highlight is 12x12 and starts 2 px up and left of the cell's image.
			if ((lightred!=1?0:-1)!=0) M.G.fillRect(13,23,12,12);
			if ((lightred!=2?0:-1)!=0) M.G.fillRect(23,23,12,12);
			if ((lightred!=3?0:-1)!=0) M.G.fillRect(33,23,12,12);
			if ((lightred!=4?0:-1)!=0) M.G.fillRect(43,23,12,12);
			if ((lightred!=5?0:-1)!=0) M.G.fillRect(53,23,12,12);
			if ((lightred!=6?0:-1)!=0) M.G.fillRect(13,33,12,12);
			if ((lightred!=7?0:-1)!=0) M.G.fillRect(23,33,12,12);
			if ((lightred!=8?0:-1)!=0) M.G.fillRect(33,33,12,12);
			if ((lightred!=9?0:-1)!=0) M.G.fillRect(43,33,12,12);
			if ((lightred!=10?0:-1)!=0) M.G.fillRect(53,33,12,12);

			M.G.drawImage(smileimg[1-1],15,25,20);
			M.G.drawImage(smileimg[2-1],25,25,20);
			M.G.drawImage(smileimg[3-1],35,25,20);
			M.G.drawImage(smileimg[4-1],45,25,20);
			M.G.drawImage(smileimg[5-1],55,25,20);

			M.G.drawImage(smileimg[6-1],15,35,20);
			M.G.drawImage(smileimg[7-1],25,35,20);
			M.G.drawImage(smileimg[8-1],35,35,20);
			M.G.drawImage(smileimg[9-1],45,35,20);
			M.G.drawImage(smileimg[10-1],55,35,20);

			Lib_cherryfont.drawstring("Смайлы",(M.I.getWidth()-Lib_cherryfont.textwidth("Смайлы"))/2,2);

			if ((lightred!=1?0:-1)!=0) Lib_cherryfont.drawstring("Улыбаюсь",(M.I.getWidth()-Lib_cherryfont.textwidth("Улыбаюсь"))/2,60);
			if ((lightred!=2?0:-1)!=0) Lib_cherryfont.drawstring("Грустный",(M.I.getWidth()-Lib_cherryfont.textwidth("Грустный"))/2,60);
			if ((lightred!=3?0:-1)!=0) Lib_cherryfont.drawstring("Сердце",(M.I.getWidth()-Lib_cherryfont.textwidth("Сердце"))/2,60);
			if ((lightred!=4?0:-1)!=0) Lib_cherryfont.drawstring("Высунул язык",(M.I.getWidth()-Lib_cherryfont.textwidth("Высунул язык"))/2,60);
			if ((lightred!=5?0:-1)!=0) Lib_cherryfont.drawstring("Тошнит",(M.I.getWidth()-Lib_cherryfont.textwidth("Тошнит"))/2,60);

			if ((lightred!=6?0:-1)!=0) Lib_cherryfont.drawstring("Черт",(M.I.getWidth()-Lib_cherryfont.textwidth("Черт"))/2,60);
			if ((lightred!=7?0:-1)!=0) Lib_cherryfont.drawstring("Плачу",(M.I.getWidth()-Lib_cherryfont.textwidth("Плачу"))/2,60);
			if ((lightred!=8?0:-1)!=0) Lib_cherryfont.drawstring("Пиво",(M.I.getWidth()-Lib_cherryfont.textwidth("Пиво"))/2,60);
			if ((lightred!=9?0:-1)!=0) Lib_cherryfont.drawstring("Целую",(M.I.getWidth()-Lib_cherryfont.textwidth("Целую"))/2,60);
			if ((lightred!=10?0:-1)!=0) Lib_cherryfont.drawstring("Пристаю",(M.I.getWidth()-Lib_cherryfont.textwidth("Пристаю"))/2,60);

			M.T.repaint();
			M.T.serviceRepaints();

			 r=M.KP;
			if (r!=0) r=M.T.getGameAction(r);else r=0;

			if ( ((r!=Canvas.LEFT)?0:-1)!=0 ) lightred-=1;
			if ( ((r!=Canvas.RIGHT)?0:-1)!=0 ) lightred+=1;
			if ( ((r!=Canvas.UP)?0:-1)!=0 ) lightred-=5;
			if ( ((r!=Canvas.DOWN)?0:-1)!=0 ) lightred+=5;
			// The wrap is to 1 and 10, not modulo 5. For example, 8 plus DOWN gives 13, which
			// becomes 1, and 3 plus UP gives -2, which becomes 10.
			if ( (lightred>10?-1:0)!=0 ) lightred=1;
			if ( (lightred<1?-1:0)!=0 ) lightred=10;

			// M.KP is polled rather than taken as events, so a held key moves the selection about
			// every 100 ms.
			Thread.sleep(100);

		}while( (r!=Canvas.FIRE? -1 : 0)!=0  );

		// Each of the 10 cells maps to the two-character code that is inserted into the text.
		if ( (lightred!=1?0:-1)!=0 ) text = new String (":)");
		if ( (lightred!=2?0:-1)!=0 ) text = new String (":(");
		if ( (lightred!=3?0:-1)!=0 ) text = new String ("!)");
		if ( (lightred!=4?0:-1)!=0 ) text = new String (":Р");
		if ( (lightred!=5?0:-1)!=0 ) text = new String (":!");
		if ( (lightred!=6?0:-1)!=0 ) text = new String ("::");
		if ( (lightred!=7?0:-1)!=0 ) text = new String ("((");
		if ( (lightred!=8?0:-1)!=0 ) text = new String ("Д!");
		if ( (lightred!=9?0:-1)!=0 ) text = new String ("К!");
		if ( (lightred!=10?0:-1)!=0 ) text = new String ("=П");




		return text;
	}

	public static String samp(Image img) throws Exception
	{
		String textsamp = new String ("");
		Command MC = new Command(new String (), Command.SCREEN, 1);
		Command send = new Command(new String (), Command.SCREEN, 1);
		Command smiley = new Command(new String (), Command.SCREEN, 1);
		String smil = new String ("");
		MC=null;
		FW.TB = new TextBox("Введите текст","",200,TextField.ANY);
		Display.getDisplay(FW.fw).setCurrent(FW.TB); FW.CD=((Displayable)FW.TB);
		((Displayable) (FW.TB)).setCommandListener(FW.fw);
		send = new Command("Отправить", Command.SCREEN, 1);
		  FW.CD.addCommand(send);
		smiley = new Command("Смайлы", Command.BACK, 1);
		  FW.CD.addCommand(smiley);
		// wait for a command from the text box
		do { MC=FW.LC;FW.LC=null; }while( (MC==null? -1 : 0)!=0 );
		do
		{
			if ( (MC==send? -1 : 0)!=0 ) break;
			if ( (MC==smiley? -1 : 0)!=0 )
			{
				FW.F = new Form("");
				((Displayable) (FW.F)).setCommandListener(FW.fw); Display.getDisplay(FW.fw).setCurrent(FW.F); FW.CD=((Displayable)FW.F);
				Display.getDisplay(FW.fw).setCurrent(M.T); FW.CD=M.T;
				textsamp = new String(FW.TB.getString());
				smil = new String (smile());
				textsamp = new String(textsamp+smil);
				Thread.sleep(100);
				// The text box is rebuilt with the smiley appended, so its text is saved first.
				// MIDP throws IllegalArgumentException if the combined text exceeds the
				// 200-character limit.
				FW.TB = new TextBox("Введите текст",textsamp,200,TextField.ANY);
				Display.getDisplay(FW.fw).setCurrent(FW.TB); FW.CD=((Displayable)FW.TB);
				((Displayable) (FW.TB)).setCommandListener(FW.fw);
				send = new Command("Отправить", Command.SCREEN, 1);
				  // The commands are added again because they belong to the replaced text box, not
				  // to the new one.
				  FW.CD.addCommand(send);
				smiley = new Command("Смайлы", Command.BACK, 1);
				  FW.CD.addCommand(smiley);
				do { MC=FW.LC;FW.LC=null; }while( (MC==null? -1 : 0)!=0 );
			}
		}while( (MC!=send? -1 : 0)!=0 );

		textsamp = new String(FW.TB.getString());
		Display.getDisplay(FW.fw).setCurrent(M.T); FW.CD=M.T;
		// Anchor 20 is Graphics.TOP|LEFT. The caller's image is redrawn at 0,0 to cover the smiley
		// grid before returning.
		M.G.drawImage(img,0,0,20);
		M.T.repaint();
		M.T.serviceRepaints();
		return textsamp;
	}

}
