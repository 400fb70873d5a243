/*
 * Gives a MIDP program multi-tap text entry, a Cyrillic and Latin transcoding to an ASCII form and
 * back, and screens for picking a smiley and composing a message. textbox applies one round of key
 * input to a string and redraws it through box and Lib_cherryfont. edit repeats that round,
 * carrying the text in typed, until a FIRE action is read. translite writes the ASCII form, and
 * decode reads it back one block at a time, with en marking the next block; detranslite resets en
 * after ten blocks. Smaller helpers handle character codes, delimiters and line-break removal.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.TextBox;
import javax.microedition.lcdui.TextField;

public class cherrytext {

	// current read position inside the encoded text; advanced past each decoded block
	public static int en = 0;

	/**
	 * The value outlives each textbox call, so a case chosen with # in one call applies to later
	 * calls. This holds in both the Latin and the Cyrillic modes.
	 */
	public static int reg = 0; // 0 - upper case, 1 - lower case

	/**
	 * Within this class only edit reads or writes it. textbox receives its value through the text
	 * parameter and returns the new text, which edit stores back here.
	 */
	public static String typed = new String();


	/**
	 * Paints an empty input field: a light fill, then a darker outline over the same rectangle so
	 * the border sits on top, then tells Lib_cherryfont where its text window lies. textbox calls
	 * it before every redraw, so each redraw starts from a blank field instead of drawing new text
	 * over old.
	 */
	public static void box(int x, int y, int width, int height)throws Exception{
		
		M.G.setColor(240,240,240);
		M.G.fillRect(x,y,width,height);
		M.G.setColor(150,150,150);
		M.G.drawRect(x,y,width,height);
		// The text window is inset 3 pixels from the left and right edges and keeps the full
		// height. For example, a box at x 10 that is 100 wide gives a window starting at x 13 that
		// is 94 wide.
		Lib_cherryfont.textwindow(x+3,y,width-6,height);
	}	

	// Multi-tap text input: repeated presses of a digit key cycle through its characters.
	// Keys -8, -7 and * delete the last character, # switches between upper and lower case.
	public static String textbox(int x, int y, int xl, int yl, int maxlen, int type, String text)throws Exception{
		// Stays empty unless the maxlen branch below runs to its end, where the final text is
		// copied into it.
		String outstr = new String();
		// With maxlen 0 or less, nothing is drawn and an empty string is returned, whatever text
		// holds.
		if (maxlen>0) {
		Lib_cherryfont.font(1);
		// The refresh used throughout is: box to blank the field, Lib_cherryfont.format with the
		// new text, drawtextwindow, then repaint and serviceRepaints on M.T. This first refresh
		// has no format call before it, so drawtextwindow works with whatever Lib_cherryfont last
		// held.
		box(x,y,xl,yl);
		Lib_cherryfont.drawtextwindow();
		M.T.repaint();
		M.T.serviceRepaints();

		// startlen keeps maxlen for the check at the end of each case block, which trims temp back
		// when it has grown past this length.
		int startlen = maxlen;
		// text must not be null, because the String copy constructor throws NullPointerException
		// on null.
		String temp = new String(text);
		Lib_cherryfont.drawtextwindow();
		M.T.repaint();
		M.T.serviceRepaints();

		// Type 0 maps keys 2 to 9 to Latin letters plus their digit, and keys 1 and 0 give only
		// their digits. Type 1 below maps keys 2 to 9 to Cyrillic letters, with punctuation on key
		// 1 and space on key 0.
		if(type==0){ // latin letters

		// Each case block reads M.KP once and then tests the keys in order, 1 to 9 and then 0. A
		// branch that reads further values from M.KC leaves the last one in z, so a branch for a
		// later key can still run in the same call.
		if (reg==0){ // upper case
			// Example: z is 50, so 'A' is appended. If M.KC then reads 51 after the pause, the 50
			// test fails and z keeps 51. The key 3 branch below then runs at once and appends 'D'
			// in the same call.
			int z = M.KP;
			// 1
			if (z==49){
		    	box(x,y,xl,yl);
		    	// In the Latin modes key 1 adds just the digit '1' (code 49). It has no letters
		    	// and reads no repeat taps.
		    	temp = temp+(char)49;
		    	Lib_cherryfont.format(temp,0);
	            Lib_cherryfont.drawtextwindow();
	            M.T.repaint();
		        M.T.serviceRepaints();
		        int tempi;
		        // This drains M.KC, clearing it on each read, until a value other than 49 comes
		        // back. That way the press that started this block is not counted again as a
		        // second tap. The value that ends the loop is not kept either.
		        do {tempi = M.KC; M.KC = 0;}while(tempi==49);
		        // No M.KC value is read after this pause, so the next press of 1 starts a new
		        // character when M.KP is next read.
		        Thread.sleep(600);
		    }
			// 2
			if (z==50){
		    	box(x,y,xl,yl);
		    	// Key 2 cycles through 'A', 'B', 'C' and '2' (codes 65, 66, 67, 50), one step for
		    	// each further 50 read from M.KC after a 600 ms pause. A fifth step removes the
		    	// character, leaving temp as it was before the key was pressed. A pause that ends
		    	// with M.KC at 0 keeps the current character.
		    	temp = temp+(char)65;
		    	Lib_cherryfont.format(temp,0);
	            Lib_cherryfont.drawtextwindow();
	            M.T.repaint();
		        M.T.serviceRepaints();
		        int tempi;
		        do {tempi = M.KC; M.KC = 0;}while(tempi==50);
		        Thread.sleep(600);
				// M.KC is read and zeroed together, so each value is acted on once. A 50 advances
				// the cycle, 0 ends it with the current letter kept, and any other key code stays
				// in z for the branches below.
				z = M.KC; M.KC = 0;
		        if (z==50){
			    	box(x,y,xl,yl);
			    	// temp gained one character just above, so dropping the last one replaces
			    	// exactly that letter and never cuts into the text that was passed in.
			    	temp = temp.substring(0,temp.length()-1); 
			    	// The copy leaves the value unchanged; the same copy follows most substring
			    	// calls in this method.
			    	temp = new String(temp);
			    	temp = temp+(char)66;
			    	Lib_cherryfont.format(temp,0);
		            Lib_cherryfont.drawtextwindow();
		            M.T.repaint();
			        M.T.serviceRepaints();
			        // Each step pauses 600 ms before M.KC is read again, so a repeat must arrive
			        // within that pause to move the cycle on.
			        Thread.sleep(600);
					z = M.KC; M.KC = 0;
			        if (z==50){
				    	box(x,y,xl,yl);
				    	temp = temp.substring(0,temp.length()-1); 
				    	temp = new String(temp);
				    	temp = temp+(char)67;
				    	Lib_cherryfont.format(temp,0);
			            Lib_cherryfont.drawtextwindow();
			            M.T.repaint();
				        M.T.serviceRepaints();
			            Thread.sleep(600);
						z = M.KC; M.KC = 0;
				        if (z==50){
					    	box(x,y,xl,yl);
					    	temp = temp.substring(0,temp.length()-1); 
					    	temp = new String(temp);
					    	temp = temp+(char)50;
					    	Lib_cherryfont.format(temp,0);
				            Lib_cherryfont.drawtextwindow();
				            M.T.repaint();
					        M.T.serviceRepaints();
				            Thread.sleep(600);
							z = M.KC; M.KC = 0;
					        if (z==50){
						    	// The fifth step deletes the letter and ends the cycle with no
						    	// further pause or wait, whereas keys 3 and 5 to 9 go on to wait
						    	// for M.KP to change.
						    	box(x,y,xl,yl);
						    	temp = temp.substring(0,temp.length()-1); 
						    	Lib_cherryfont.format(temp,0);
					            Lib_cherryfont.drawtextwindow();
					            M.T.repaint();
						        M.T.serviceRepaints();
					        } 
				        }
			        }
		        }			    
	        }
	        // 3
			if (z==51){
		    	// Key 3 cycles 'D', 'E', 'F', '3' (codes 68, 69, 70, 51) in the same way as key 2.
		    	box(x,y,xl,yl);
		    	temp = temp+(char)68;
		    	Lib_cherryfont.format(temp,0);
	            Lib_cherryfont.drawtextwindow();
	            M.T.repaint();
		        M.T.serviceRepaints();
		        int tempi;
		        do {tempi = M.KC; M.KC = 0;}while(tempi==51);
		        Thread.sleep(600);
				z = M.KC; M.KC = 0;
		        if (z==51){
			    	box(x,y,xl,yl);
			    	temp = temp.substring(0,temp.length()-1); 
			    	temp = new String(temp);
			    	temp = temp+(char)69;
			    	Lib_cherryfont.format(temp,0);
		            Lib_cherryfont.drawtextwindow();
		            M.T.repaint();
			        M.T.serviceRepaints();
			        Thread.sleep(600);
					z = M.KC; M.KC = 0;
			        if (z==51){
				    	box(x,y,xl,yl);
				    	temp = temp.substring(0,temp.length()-1); 
				    	temp = new String(temp);
				    	temp = temp+(char)70;
				    	Lib_cherryfont.format(temp,0);
			            Lib_cherryfont.drawtextwindow();
			            M.T.repaint();
				        M.T.serviceRepaints();
			            Thread.sleep(600);
						z = M.KC; M.KC = 0;
				        if (z==51){
					    	box(x,y,xl,yl);
					    	temp = temp.substring(0,temp.length()-1); 
					    	temp = new String(temp);
					    	temp = temp+(char)51;
					    	Lib_cherryfont.format(temp,0);
				            Lib_cherryfont.drawtextwindow();
				            M.T.repaint();
					        M.T.serviceRepaints();
				            Thread.sleep(600);
							z = M.KC; M.KC = 0;
					        if (z==51){
						    	box(x,y,xl,yl);
						    	temp = temp.substring(0,temp.length()-1); 
						    	Lib_cherryfont.format(temp,0);
					            Lib_cherryfont.drawtextwindow();
					            M.T.repaint();
						        M.T.serviceRepaints();
						    	// Spins until M.KP reads something other than 51, so the held key
						    	// does not start a new cycle at once. The value that ends the spin
						    	// stays in z and is tested by the branches below.
						    	do {z = M.KP;}while(z==51);
					        } 
				        }
			        }
		        }			    
	        }
			// 4
			if (z==52){
		    	box(x,y,xl,yl);
		    	// Key 4 cycles 'G', 'H', 'I', '4' (codes 71, 72, 73, 52).
		    	temp = temp+(char)71;
		    	Lib_cherryfont.format(temp,0);
	            Lib_cherryfont.drawtextwindow();
	            M.T.repaint();
		        M.T.serviceRepaints();
		        int tempi;
		        do {tempi = M.KC; M.KC = 0;}while(tempi==52);
		        Thread.sleep(600);
				// Repeat taps are read into k here instead of z, so z still holds 52 afterwards. A
				// different key code read from M.KC during these pauses is zeroed in M.KC and not
				// passed on to the key 5 branch.
				int k = M.KC; M.KC = 0;
		        if (k==52){
			    	box(x,y,xl,yl);
			    	temp = temp.substring(0,temp.length()-1); 
			    	temp = new String(temp);
			    	temp = temp+(char)72;
			    	Lib_cherryfont.format(temp,0);
		            Lib_cherryfont.drawtextwindow();
		            M.T.repaint();
			        M.T.serviceRepaints();
			        Thread.sleep(600);
					k = M.KC; M.KC = 0;
			        if (k==52){
				    	box(x,y,xl,yl);
				    	temp = temp.substring(0,temp.length()-1); 
				    	temp = new String(temp);
				    	temp = temp+(char)73;
				    	Lib_cherryfont.format(temp,0);
			            Lib_cherryfont.drawtextwindow();
			            M.T.repaint();
				        M.T.serviceRepaints();
			            Thread.sleep(600);
						k = M.KC; M.KC = 0;
				        if (k==52){
					    	box(x,y,xl,yl);
					    	temp = temp.substring(0,temp.length()-1); 
					    	temp = new String(temp);
					    	temp = temp+(char)52;
					    	Lib_cherryfont.format(temp,0);
				            Lib_cherryfont.drawtextwindow();
				            M.T.repaint();
					        M.T.serviceRepaints();
				            Thread.sleep(600);
							k = M.KC; M.KC = 0;
					        if (k==52){
						    	box(x,y,xl,yl);
						    	temp = temp.substring(0,temp.length()-1); 
						    	Lib_cherryfont.format(temp,0);
					            Lib_cherryfont.drawtextwindow();
					            M.T.repaint();
						        M.T.serviceRepaints();
						    	// Spins while M.KP reads 52. Unlike the branches that use z,
						    	// nothing from this wait is carried forward.
						    	while (M.KP==52) {}
					        } 
				        }
			        }
		        }			    
	        }
			// M.KP is read again here, so keys 5 to 9 and 0 are tested against a fresh value, and
			// whatever the branches for keys 1 to 4 left in z is overwritten. For example, a 53
			// left in z by the key 3 branch reaches the key 5 test only if M.KP also reads 53.
			z = M.KP;
			// 5
			if (z==53){
		    	box(x,y,xl,yl);
		    	// Key 5 cycles 'J', 'K', 'L', '5' (codes 74, 75, 76, 53).
		    	temp = temp+(char)74;
		    	Lib_cherryfont.format(temp,0);
	            Lib_cherryfont.drawtextwindow();
	            M.T.repaint();
		        M.T.serviceRepaints();
		        int tempi;
		        do {tempi = M.KC; M.KC = 0;}while(tempi==53);
		        Thread.sleep(600);
				z = M.KC; M.KC = 0;
		        if (z==53){
			    	box(x,y,xl,yl);
			    	temp = temp.substring(0,temp.length()-1); 
			    	temp = new String(temp);
			    	temp = temp+(char)75;
			    	Lib_cherryfont.format(temp,0);
		            Lib_cherryfont.drawtextwindow();
		            M.T.repaint();
			        M.T.serviceRepaints();
			        Thread.sleep(600);
					z = M.KC; M.KC = 0;
			        if (z==53){
				    	box(x,y,xl,yl);
				    	temp = temp.substring(0,temp.length()-1); 
				    	temp = new String(temp);
				    	temp = temp+(char)76;
				    	Lib_cherryfont.format(temp,0);
			            Lib_cherryfont.drawtextwindow();
			            M.T.repaint();
				        M.T.serviceRepaints();
			            Thread.sleep(600);
						z = M.KC; M.KC = 0;
				        if (z==53){
					    	box(x,y,xl,yl);
					    	temp = temp.substring(0,temp.length()-1); 
					    	temp = new String(temp);
					    	temp = temp+(char)53;
					    	Lib_cherryfont.format(temp,0);
				            Lib_cherryfont.drawtextwindow();
				            M.T.repaint();
					        M.T.serviceRepaints();
				            Thread.sleep(600);
							z = M.KC; M.KC = 0;
					        if (z==53){
						    	box(x,y,xl,yl);
						    	temp = temp.substring(0,temp.length()-1); 
						    	Lib_cherryfont.format(temp,0);
					            Lib_cherryfont.drawtextwindow();
					            M.T.repaint();
						        M.T.serviceRepaints();
						    	// Waits for M.KP to change; the new value is left in z for the
						    	// later tests.
						    	do {z = M.KP;}while(z==53);
					        } 
				        }
			        }
		        }			    
	        }
			// 6
			if (z==54){
		    	box(x,y,xl,yl);
		    	// Key 6 cycles 'M', 'N', 'O', '6' (codes 77, 78, 79, 54).
		    	temp = temp+(char)77;
		    	Lib_cherryfont.format(temp,0);
	            Lib_cherryfont.drawtextwindow();
	            M.T.repaint();
		        M.T.serviceRepaints();
		        int tempi;
		        do {tempi = M.KC; M.KC = 0;}while(tempi==54);
		        Thread.sleep(600);
				z = M.KC; M.KC = 0;
		        if (z==54){
			    	box(x,y,xl,yl);
			    	temp = temp.substring(0,temp.length()-1); 
			    	temp = new String(temp);
			    	temp = temp+(char)78;
			    	Lib_cherryfont.format(temp,0);
		            Lib_cherryfont.drawtextwindow();
		            M.T.repaint();
			        M.T.serviceRepaints();
			        Thread.sleep(600);
					z = M.KC; M.KC = 0;
			        if (z==54){
				    	box(x,y,xl,yl);
				    	temp = temp.substring(0,temp.length()-1); 
				    	temp = new String(temp);
				    	temp = temp+(char)79;
				    	Lib_cherryfont.format(temp,0);
			            Lib_cherryfont.drawtextwindow();
			            M.T.repaint();
				        M.T.serviceRepaints();
			            Thread.sleep(600);
						z = M.KC; M.KC = 0;
				        if (z==54){
					    	box(x,y,xl,yl);
					    	temp = temp.substring(0,temp.length()-1); 
					    	temp = new String(temp);
					    	temp = temp+(char)54;
					    	Lib_cherryfont.format(temp,0);
				            Lib_cherryfont.drawtextwindow();
				            M.T.repaint();
					        M.T.serviceRepaints();
				            Thread.sleep(600);
							z = M.KC; M.KC = 0;
					        if (z==54){
						    	box(x,y,xl,yl);
						    	temp = temp.substring(0,temp.length()-1); 
						    	Lib_cherryfont.format(temp,0);
					            Lib_cherryfont.drawtextwindow();
					            M.T.repaint();
						        M.T.serviceRepaints();
						    	do {z = M.KP;}while(z==54);
					        } 
				        }
			        }
		        }			    
	        }
			// 7
			if (z==55){
		    	box(x,y,xl,yl);
		    	// Key 7 has four letters, 'P', 'Q', 'R', 'S' (codes 80 to 83), then '7' (55). Its
		    	// cycle therefore has five characters, and the sixth step removes the character.
		    	temp = temp+(char)80;
		    	Lib_cherryfont.format(temp,0);
	            Lib_cherryfont.drawtextwindow();
	            M.T.repaint();
		        M.T.serviceRepaints();
		        int tempi;
		        do {tempi = M.KC; M.KC = 0;}while(tempi==55);
		        Thread.sleep(600);
				z = M.KC; M.KC = 0;
		        if (z==55){
			    	box(x,y,xl,yl);
			    	temp = temp.substring(0,temp.length()-1); 
			    	temp = new String(temp);
			    	temp = temp+(char)81;
			    	Lib_cherryfont.format(temp,0);
		            Lib_cherryfont.drawtextwindow();
		            M.T.repaint();
			        M.T.serviceRepaints();
			        Thread.sleep(600);
					z = M.KC; M.KC = 0;
			        if (z==55){
				    	box(x,y,xl,yl);
				    	temp = temp.substring(0,temp.length()-1); 
				    	temp = new String(temp);
				    	temp = temp+(char)82;
				    	Lib_cherryfont.format(temp,0);
			            Lib_cherryfont.drawtextwindow();
			            M.T.repaint();
				        M.T.serviceRepaints();
			            Thread.sleep(600);
						z = M.KC; M.KC = 0;
				        if (z==55){
					    	box(x,y,xl,yl);
					    	temp = temp.substring(0,temp.length()-1); 
					    	temp = new String(temp);
					    	temp = temp+(char)83;
					    	Lib_cherryfont.format(temp,0);
				            Lib_cherryfont.drawtextwindow();
				            M.T.repaint();
					        M.T.serviceRepaints();
				            Thread.sleep(600);
							z = M.KC; M.KC = 0;
					        if (z==55){
						    	box(x,y,xl,yl);
						    	temp = temp.substring(0,temp.length()-1); 
						    	temp = new String(temp);
						    	// This is the fifth step of the key 7 cycle, where the digit
						    	// replaces 'S'.
						    	temp = temp+(char)55;
						    	Lib_cherryfont.format(temp,0);
					            Lib_cherryfont.drawtextwindow();
					            M.T.repaint();
						        M.T.serviceRepaints();
					            Thread.sleep(600);
								z = M.KC; M.KC = 0;
						        if (z==55){
							    	box(x,y,xl,yl);
							    	temp = temp.substring(0,temp.length()-1); 
							    	Lib_cherryfont.format(temp,0);
						            Lib_cherryfont.drawtextwindow();
						            M.T.repaint();
							        M.T.serviceRepaints();
					            	do {z = M.KP;}while(z==55);
						         } 
					        }
				        }
			        }
		        }			    
	        }
			// 8
			if (z==56){
		    	box(x,y,xl,yl);
		    	// Key 8 cycles 'T', 'U', 'V', '8' (codes 84, 85, 86, 56). Like key 4, it reads
		    	// repeats into k.
		    	temp = temp+(char)84;
		    	Lib_cherryfont.format(temp,0);
	            Lib_cherryfont.drawtextwindow();
	            M.T.repaint();
		        M.T.serviceRepaints();
		        int tempi;
		        do {tempi = M.KC; M.KC = 0;}while(tempi==56);
		        Thread.sleep(600);
				int k = M.KC; M.KC = 0;
		        if (k==56){
			    	box(x,y,xl,yl);
			    	temp = temp.substring(0,temp.length()-1); 
			    	temp = new String(temp);
			    	temp = temp+(char)85;
			    	Lib_cherryfont.format(temp,0);
		            Lib_cherryfont.drawtextwindow();
		            M.T.repaint();
			        M.T.serviceRepaints();
			        Thread.sleep(600);
					k = M.KC; M.KC = 0;
			        if (k==56){
				    	box(x,y,xl,yl);
				    	temp = temp.substring(0,temp.length()-1); 
				    	temp = new String(temp);
				    	temp = temp+(char)86;
				    	Lib_cherryfont.format(temp,0);
			            Lib_cherryfont.drawtextwindow();
			            M.T.repaint();
				        M.T.serviceRepaints();
			            Thread.sleep(600);
						k = M.KC; M.KC = 0;
				        if (k==56){
					    	box(x,y,xl,yl);
					    	temp = temp.substring(0,temp.length()-1); 
					    	temp = new String(temp);
					    	temp = temp+(char)56;
					    	Lib_cherryfont.format(temp,0);
				            Lib_cherryfont.drawtextwindow();
				            M.T.repaint();
					        M.T.serviceRepaints();
				            Thread.sleep(600);
							k = M.KC; M.KC = 0;
					        if (k==56){
						    	box(x,y,xl,yl);
						    	temp = temp.substring(0,temp.length()-1); 
						    	Lib_cherryfont.format(temp,0);
					            Lib_cherryfont.drawtextwindow();
					            M.T.repaint();
						        M.T.serviceRepaints();
						    	while (M.KP==56) {}
					        } 
				        }
			        }
		        }			    
	        }
			// Another fresh read of M.KP. The key 8 branch reads into k, so without this read the
			// 9 and 0 tests would see only what the branches for 5 to 7 left in z.
			z = M.KP;
			// 9
			if (z==57){
		    	box(x,y,xl,yl);
		    	// Key 9 cycles 'W', 'X', 'Y', 'Z' (codes 87 to 90), then '9' (57). A sixth step
		    	// removes the character.
		    	temp = temp+(char)87;
		    	Lib_cherryfont.format(temp,0);
	            Lib_cherryfont.drawtextwindow();
	            M.T.repaint();
		        M.T.serviceRepaints();
		        int tempi;
		        do {tempi = M.KC; M.KC = 0;}while(tempi==57);
		        Thread.sleep(600);
				z = M.KC; M.KC = 0;
		        if (z==57){
			    	box(x,y,xl,yl);
			    	temp = temp.substring(0,temp.length()-1); 
			    	temp = new String(temp);
			    	temp = temp+(char)88;
			    	Lib_cherryfont.format(temp,0);
		            Lib_cherryfont.drawtextwindow();
		            M.T.repaint();
			        M.T.serviceRepaints();
			        Thread.sleep(600);
					z = M.KC; M.KC = 0;
			        if (z==57){
				    	box(x,y,xl,yl);
				    	temp = temp.substring(0,temp.length()-1); 
				    	temp = new String(temp);
				    	temp = temp+(char)89;
				    	Lib_cherryfont.format(temp,0);
			            Lib_cherryfont.drawtextwindow();
			            M.T.repaint();
				        M.T.serviceRepaints();
			            Thread.sleep(600);
						z = M.KC; M.KC = 0;
				        if (z==57){
					    	box(x,y,xl,yl);
					    	temp = temp.substring(0,temp.length()-1); 
					    	temp = new String(temp);
					    	temp = temp+(char)90;
					    	Lib_cherryfont.format(temp,0);
				            Lib_cherryfont.drawtextwindow();
				            M.T.repaint();
					        M.T.serviceRepaints();
				            Thread.sleep(600);
							z = M.KC; M.KC = 0;
					        if (z==57){
						    	box(x,y,xl,yl);
						    	temp = temp.substring(0,temp.length()-1); 
						    	temp = new String(temp);
						    	temp = temp+(char)57;
						    	Lib_cherryfont.format(temp,0);
					            Lib_cherryfont.drawtextwindow();
					            M.T.repaint();
						        M.T.serviceRepaints();
					            Thread.sleep(600);
								z = M.KC; M.KC = 0;
						        if (z==57){
							    	box(x,y,xl,yl);
							    	temp = temp.substring(0,temp.length()-1); 
							    	Lib_cherryfont.format(temp,0);
						            Lib_cherryfont.drawtextwindow();
						            M.T.repaint();
							        M.T.serviceRepaints();
					            	do {z = M.KP;}while(z==57);
						         } 
					        }
				        }
			        }
		        }			    
	        }
			// 0
			if (z==48){
		    	box(x,y,xl,yl);
		    	// Key 0 adds just the digit '0' (code 48) and reads no repeat taps.
		    	temp = temp+(char)48;
		    	Lib_cherryfont.format(temp,0);
	            Lib_cherryfont.drawtextwindow();
	            M.T.repaint();
		        M.T.serviceRepaints();
		        int tempi;
		        do {tempi = M.KC; M.KC = 0;}while(tempi==48);
		        Thread.sleep(600);
	        }
			// The delete test uses whatever z holds by now: either the first M.KP reading or a key
			// code left by a branch above. The length test stops a delete on empty text, where
			// substring(0,-1) would throw. The single | operators evaluate all three key tests,
			// which has no side effect here.
			if (((z==-8) | (z==-7) | (z==Canvas.KEY_STAR)) && (temp.length()>0)){
    	    	box(x,y,xl,yl);
    	    	temp = temp.substring(0,temp.length()-1); 
    	    	temp = new String(temp);
    	    	Lib_cherryfont.format(temp,0);
		        Lib_cherryfont.drawtextwindow();
		        M.T.repaint();
			    M.T.serviceRepaints();
			    // Zeroes M.KC as it reads and repeats only while the value is -8. z ends with the
			    // first other value, so a KEY_POUND read here switches the case just below.
			    do {
    	    	z = M.KC; M.KC = 0;
	        	}while(z==-8);
    	    	Thread.sleep(600);
			}
			if (z==Canvas.KEY_POUND) {
				// Because the lower-case block is tested with a separate if, switching to lower
				// case here also lets that block run in this same call.
				reg = 1;
				Thread.sleep(600);
				}
			// This removes only one character, the newest. For example, with maxlen 5, "HELLO"
			// plus a new 'A' gives "HELLOA", which is trimmed back to "HELLO". If the text grew by
			// more than one character in this call, or text was already longer than maxlen, the
			// result is still longer than maxlen after this step.
			if (temp.length()>startlen) {
		    	temp = temp.substring(0,temp.length()-1); 
		    	temp = new String(temp);
			}		
		}
		// This is a separate if rather than an else. When the upper-case block has just set reg to
		// 1, this block runs in the same call, starting from a new read of M.KP.
		if (reg==1){ // lower case
			// Same layout as the upper-case block, with the letters taken from codes 97 to 122,
			// 'a' to 'z'. Keys 1 and 0 still give their digits, and deletion and the length check
			// work the same way.
			int z = M.KP;
			// 1
			if (z==49){
		    	box(x,y,xl,yl);
		    	temp = temp+(char)49;
		    	Lib_cherryfont.format(temp,0);
	            Lib_cherryfont.drawtextwindow();
	            M.T.repaint();
		        M.T.serviceRepaints();
		        int tempi;
		        do {tempi = M.KC; M.KC = 0;}while(tempi==49);
		        Thread.sleep(600);
		    }
			// 2
			if (z==50){
		    	box(x,y,xl,yl);
		    	// Key 2 cycles 'a', 'b', 'c', '2' (codes 97, 98, 99, 50), and a fifth step removes
		    	// the character.
		    	temp = temp+(char)97;
		    	Lib_cherryfont.format(temp,0);
	            Lib_cherryfont.drawtextwindow();
	            M.T.repaint();
		        M.T.serviceRepaints();
		        int tempi;
		        do {tempi = M.KC; M.KC = 0;}while(tempi==50);
		        Thread.sleep(600);
				z = M.KC; M.KC = 0;
		        if (z==50){
			    	box(x,y,xl,yl);
			    	temp = temp.substring(0,temp.length()-1); 
			    	temp = new String(temp);
			    	temp = temp+(char)98;
			    	Lib_cherryfont.format(temp,0);
		            Lib_cherryfont.drawtextwindow();
		            M.T.repaint();
			        M.T.serviceRepaints();
			        Thread.sleep(600);
					z = M.KC; M.KC = 0;
			        if (z==50){
				    	box(x,y,xl,yl);
				    	temp = temp.substring(0,temp.length()-1); 
				    	temp = new String(temp);
				    	temp = temp+(char)99;
				    	Lib_cherryfont.format(temp,0);
			            Lib_cherryfont.drawtextwindow();
			            M.T.repaint();
				        M.T.serviceRepaints();
			            Thread.sleep(600);
						z = M.KC; M.KC = 0;
				        if (z==50){
					    	box(x,y,xl,yl);
					    	temp = temp.substring(0,temp.length()-1); 
					    	temp = new String(temp);
					    	temp = temp+(char)50;
					    	Lib_cherryfont.format(temp,0);
				            Lib_cherryfont.drawtextwindow();
				            M.T.repaint();
					        M.T.serviceRepaints();
				            Thread.sleep(600);
							z = M.KC; M.KC = 0;
					        if (z==50){
						    	box(x,y,xl,yl);
						    	temp = temp.substring(0,temp.length()-1); 
						    	Lib_cherryfont.format(temp,0);
					            Lib_cherryfont.drawtextwindow();
					            M.T.repaint();
						        M.T.serviceRepaints();
					        } 
				        }
			        }
		        }			    
	        }
	        // 3
			if (z==51){
		    	box(x,y,xl,yl);
		    	// Key 3 cycles 'd', 'e', 'f', '3' (codes 100, 101, 102, 51).
		    	temp = temp+(char)100;
		    	Lib_cherryfont.format(temp,0);
	            Lib_cherryfont.drawtextwindow();
	            M.T.repaint();
		        M.T.serviceRepaints();
		        int tempi;
		        do {tempi = M.KC; M.KC = 0;}while(tempi==51);
		        Thread.sleep(600);
				z = M.KC; M.KC = 0;
		        if (z==51){
			    	box(x,y,xl,yl);
			    	temp = temp.substring(0,temp.length()-1); 
			    	temp = new String(temp);
			    	temp = temp+(char)101;
			    	Lib_cherryfont.format(temp,0);
		            Lib_cherryfont.drawtextwindow();
		            M.T.repaint();
			        M.T.serviceRepaints();
			        Thread.sleep(600);
					z = M.KC; M.KC = 0;
			        if (z==51){
				    	box(x,y,xl,yl);
				    	temp = temp.substring(0,temp.length()-1); 
				    	temp = new String(temp);
				    	temp = temp+(char)102;
				    	Lib_cherryfont.format(temp,0);
			            Lib_cherryfont.drawtextwindow();
			            M.T.repaint();
				        M.T.serviceRepaints();
			            Thread.sleep(600);
						z = M.KC; M.KC = 0;
				        if (z==51){
					    	box(x,y,xl,yl);
					    	temp = temp.substring(0,temp.length()-1); 
					    	temp = new String(temp);
					    	temp = temp+(char)51;
					    	Lib_cherryfont.format(temp,0);
				            Lib_cherryfont.drawtextwindow();
				            M.T.repaint();
					        M.T.serviceRepaints();
				            Thread.sleep(600);
							z = M.KC; M.KC = 0;
					        if (z==51){
						    	box(x,y,xl,yl);
						    	temp = temp.substring(0,temp.length()-1); 
						    	Lib_cherryfont.format(temp,0);
					            Lib_cherryfont.drawtextwindow();
					            M.T.repaint();
						        M.T.serviceRepaints();
						    	do {z = M.KP;}while(z==51);
					        } 
				        }
			        }
		        }			    
	        }
			// 4
			if (z==52){
		    	box(x,y,xl,yl);
		    	// Key 4 cycles 'g', 'h', 'i', '4' (codes 103, 104, 105, 52), reading repeats into
		    	// k as in upper case.
		    	temp = temp+(char)103;
		    	Lib_cherryfont.format(temp,0);
	            Lib_cherryfont.drawtextwindow();
	            M.T.repaint();
		        M.T.serviceRepaints();
		        int tempi;
		        do {tempi = M.KC; M.KC = 0;}while(tempi==52);
		        Thread.sleep(600);
				int k = M.KC; M.KC = 0;
		        if (k==52){
			    	box(x,y,xl,yl);
			    	temp = temp.substring(0,temp.length()-1); 
			    	temp = new String(temp);
			    	temp = temp+(char)104;
			    	Lib_cherryfont.format(temp,0);
		            Lib_cherryfont.drawtextwindow();
		            M.T.repaint();
			        M.T.serviceRepaints();
			        Thread.sleep(600);
					k = M.KC; M.KC = 0;
			        if (k==52){
				    	box(x,y,xl,yl);
				    	temp = temp.substring(0,temp.length()-1); 
				    	temp = new String(temp);
				    	temp = temp+(char)105;
				    	Lib_cherryfont.format(temp,0);
			            Lib_cherryfont.drawtextwindow();
			            M.T.repaint();
				        M.T.serviceRepaints();
			            Thread.sleep(600);
						k = M.KC; M.KC = 0;
				        if (k==52){
					    	box(x,y,xl,yl);
					    	temp = temp.substring(0,temp.length()-1); 
					    	temp = new String(temp);
					    	temp = temp+(char)52;
					    	Lib_cherryfont.format(temp,0);
				            Lib_cherryfont.drawtextwindow();
				            M.T.repaint();
					        M.T.serviceRepaints();
				            Thread.sleep(600);
							k = M.KC; M.KC = 0;
					        if (k==52){
						    	box(x,y,xl,yl);
						    	temp = temp.substring(0,temp.length()-1); 
						    	Lib_cherryfont.format(temp,0);
					            Lib_cherryfont.drawtextwindow();
					            M.T.repaint();
						        M.T.serviceRepaints();
						    	while (M.KP==52) {}
					        } 
				        }
			        }
		        }			    
	        }
			// Fresh read of M.KP, as in the upper-case block, because the key 4 branch leaves z
			// unchanged.
			z = M.KP;
			// 5
			if (z==53){
		    	box(x,y,xl,yl);
		    	// Key 5 cycles 'j', 'k', 'l', '5' (codes 106, 107, 108, 53).
		    	temp = temp+(char)106;
		    	Lib_cherryfont.format(temp,0);
	            Lib_cherryfont.drawtextwindow();
	            M.T.repaint();
		        M.T.serviceRepaints();
		        int tempi;
		        do {tempi = M.KC; M.KC = 0;}while(tempi==53);
		        Thread.sleep(600);
				z = M.KC; M.KC = 0;
		        if (z==53){
			    	box(x,y,xl,yl);
			    	temp = temp.substring(0,temp.length()-1); 
			    	temp = new String(temp);
			    	temp = temp+(char)107;
			    	Lib_cherryfont.format(temp,0);
		            Lib_cherryfont.drawtextwindow();
		            M.T.repaint();
			        M.T.serviceRepaints();
			        Thread.sleep(600);
					z = M.KC; M.KC = 0;
			        if (z==53){
				    	box(x,y,xl,yl);
				    	temp = temp.substring(0,temp.length()-1); 
				    	temp = new String(temp);
				    	temp = temp+(char)108;
				    	Lib_cherryfont.format(temp,0);
			            Lib_cherryfont.drawtextwindow();
			            M.T.repaint();
				        M.T.serviceRepaints();
			            Thread.sleep(600);
						z = M.KC; M.KC = 0;
				        if (z==53){
					    	box(x,y,xl,yl);
					    	temp = temp.substring(0,temp.length()-1); 
					    	temp = new String(temp);
					    	temp = temp+(char)53;
					    	Lib_cherryfont.format(temp,0);
				            Lib_cherryfont.drawtextwindow();
				            M.T.repaint();
					        M.T.serviceRepaints();
				            Thread.sleep(600);
							z = M.KC; M.KC = 0;
					        if (z==53){
						    	box(x,y,xl,yl);
						    	temp = temp.substring(0,temp.length()-1); 
						    	Lib_cherryfont.format(temp,0);
					            Lib_cherryfont.drawtextwindow();
					            M.T.repaint();
						        M.T.serviceRepaints();
						    	do {z = M.KP;}while(z==53);
					        } 
				        }
			        }
		        }			    
	        }
			// 6
			if (z==54){
		    	box(x,y,xl,yl);
		    	// Key 6 cycles 'm', 'n', 'o', '6' (codes 109, 110, 111, 54).
		    	temp = temp+(char)109;
		    	Lib_cherryfont.format(temp,0);
	            Lib_cherryfont.drawtextwindow();
	            M.T.repaint();
		        M.T.serviceRepaints();
		        int tempi;
		        do {tempi = M.KC; M.KC = 0;}while(tempi==54);
		        Thread.sleep(600);
				z = M.KC; M.KC = 0;
		        if (z==54){
			    	box(x,y,xl,yl);
			    	temp = temp.substring(0,temp.length()-1); 
			    	temp = new String(temp);
			    	temp = temp+(char)110;
			    	Lib_cherryfont.format(temp,0);
		            Lib_cherryfont.drawtextwindow();
		            M.T.repaint();
			        M.T.serviceRepaints();
			        Thread.sleep(600);
					z = M.KC; M.KC = 0;
			        if (z==54){
				    	box(x,y,xl,yl);
				    	temp = temp.substring(0,temp.length()-1); 
				    	temp = new String(temp);
				    	temp = temp+(char)111;
				    	Lib_cherryfont.format(temp,0);
			            Lib_cherryfont.drawtextwindow();
			            M.T.repaint();
				        M.T.serviceRepaints();
			            Thread.sleep(600);
						z = M.KC; M.KC = 0;
				        if (z==54){
					    	box(x,y,xl,yl);
					    	temp = temp.substring(0,temp.length()-1); 
					    	temp = new String(temp);
					    	temp = temp+(char)54;
					    	Lib_cherryfont.format(temp,0);
				            Lib_cherryfont.drawtextwindow();
				            M.T.repaint();
					        M.T.serviceRepaints();
				            Thread.sleep(600);
							z = M.KC; M.KC = 0;
					        if (z==54){
						    	box(x,y,xl,yl);
						    	temp = temp.substring(0,temp.length()-1); 
						    	Lib_cherryfont.format(temp,0);
					            Lib_cherryfont.drawtextwindow();
					            M.T.repaint();
						        M.T.serviceRepaints();
						    	do {z = M.KP;}while(z==54);
					        } 
				        }
			        }
		        }			    
	        }
			// 7
			if (z==55){
		    	box(x,y,xl,yl);
		    	// Key 7 cycles 'p', 'q', 'r', 's' (codes 112 to 115), then '7'. The sixth step
		    	// removes the character.
		    	temp = temp+(char)112;
		    	Lib_cherryfont.format(temp,0);
	            Lib_cherryfont.drawtextwindow();
	            M.T.repaint();
		        M.T.serviceRepaints();
		        int tempi;
		        do {tempi = M.KC; M.KC = 0;}while(tempi==55);
		        Thread.sleep(600);
				z = M.KC; M.KC = 0;
		        if (z==55){
			    	box(x,y,xl,yl);
			    	temp = temp.substring(0,temp.length()-1); 
			    	temp = new String(temp);
			    	temp = temp+(char)113;
			    	Lib_cherryfont.format(temp,0);
		            Lib_cherryfont.drawtextwindow();
		            M.T.repaint();
			        M.T.serviceRepaints();
			        Thread.sleep(600);
					z = M.KC; M.KC = 0;
			        if (z==55){
				    	box(x,y,xl,yl);
				    	temp = temp.substring(0,temp.length()-1); 
				    	temp = new String(temp);
				    	temp = temp+(char)114;
				    	Lib_cherryfont.format(temp,0);
			            Lib_cherryfont.drawtextwindow();
			            M.T.repaint();
				        M.T.serviceRepaints();
			            Thread.sleep(600);
						z = M.KC; M.KC = 0;
				        if (z==55){
					    	box(x,y,xl,yl);
					    	temp = temp.substring(0,temp.length()-1); 
					    	temp = new String(temp);
					    	temp = temp+(char)115;
					    	Lib_cherryfont.format(temp,0);
				            Lib_cherryfont.drawtextwindow();
				            M.T.repaint();
					        M.T.serviceRepaints();
				            Thread.sleep(600);
							z = M.KC; M.KC = 0;
					        if (z==55){
						    	box(x,y,xl,yl);
						    	temp = temp.substring(0,temp.length()-1); 
						    	temp = new String(temp);
						    	temp = temp+(char)55;
						    	Lib_cherryfont.format(temp,0);
					            Lib_cherryfont.drawtextwindow();
					            M.T.repaint();
						        M.T.serviceRepaints();
					            Thread.sleep(600);
								z = M.KC; M.KC = 0;
						        if (z==55){
							    	box(x,y,xl,yl);
							    	temp = temp.substring(0,temp.length()-1); 
							    	Lib_cherryfont.format(temp,0);
						            Lib_cherryfont.drawtextwindow();
						            M.T.repaint();
							        M.T.serviceRepaints();
					            	do {z = M.KP;}while(z==55);
						         } 
					        }
				        }
			        }
		        }			    
	        }
			// 8
			if (z==56){
		    	box(x,y,xl,yl);
		    	// Key 8 cycles 't', 'u', 'v', '8' (codes 116, 117, 118, 56), reading repeats into
		    	// k.
		    	temp = temp+(char)116;
		    	Lib_cherryfont.format(temp,0);
	            Lib_cherryfont.drawtextwindow();
	            M.T.repaint();
		        M.T.serviceRepaints();
		        int tempi;
		        do {tempi = M.KC; M.KC = 0;}while(tempi==56);
		        Thread.sleep(600);
				int k = M.KC; M.KC = 0;
		        if (k==56){
			    	box(x,y,xl,yl);
			    	temp = temp.substring(0,temp.length()-1); 
			    	temp = new String(temp);
			    	temp = temp+(char)117;
			    	Lib_cherryfont.format(temp,0);
		            Lib_cherryfont.drawtextwindow();
		            M.T.repaint();
			        M.T.serviceRepaints();
			        Thread.sleep(600);
					k = M.KC; M.KC = 0;
			        if (k==56){
				    	box(x,y,xl,yl);
				    	temp = temp.substring(0,temp.length()-1); 
				    	temp = new String(temp);
				    	temp = temp+(char)118;
				    	Lib_cherryfont.format(temp,0);
			            Lib_cherryfont.drawtextwindow();
			            M.T.repaint();
				        M.T.serviceRepaints();
			            Thread.sleep(600);
						k = M.KC; M.KC = 0;
				        if (k==56){
					    	box(x,y,xl,yl);
					    	temp = temp.substring(0,temp.length()-1); 
					    	temp = new String(temp);
					    	temp = temp+(char)56;
					    	Lib_cherryfont.format(temp,0);
				            Lib_cherryfont.drawtextwindow();
				            M.T.repaint();
					        M.T.serviceRepaints();
				            Thread.sleep(600);
							k = M.KC; M.KC = 0;
					        if (k==56){
						    	box(x,y,xl,yl);
						    	temp = temp.substring(0,temp.length()-1); 
						    	Lib_cherryfont.format(temp,0);
					            Lib_cherryfont.drawtextwindow();
					            M.T.repaint();
						        M.T.serviceRepaints();
						    	while (M.KP==56) {}
					        } 
				        }
			        }
		        }			    
	        }
			// Fresh read of M.KP before the key 9 and key 0 tests, for the same reason as in upper
			// case.
			z = M.KP;
			// 9
			if (z==57){
		    	box(x,y,xl,yl);
		    	// Key 9 cycles 'w', 'x', 'y', 'z' (codes 119 to 122), then '9'. The sixth step
		    	// removes the character.
		    	temp = temp+(char)119;
		    	Lib_cherryfont.format(temp,0);
	            Lib_cherryfont.drawtextwindow();
	            M.T.repaint();
		        M.T.serviceRepaints();
		        int tempi;
		        do {tempi = M.KC; M.KC = 0;}while(tempi==57);
		        Thread.sleep(600);
				z = M.KC; M.KC = 0;
		        if (z==57){
			    	box(x,y,xl,yl);
			    	temp = temp.substring(0,temp.length()-1); 
			    	temp = new String(temp);
			    	temp = temp+(char)120;
			    	Lib_cherryfont.format(temp,0);
		            Lib_cherryfont.drawtextwindow();
		            M.T.repaint();
			        M.T.serviceRepaints();
			        Thread.sleep(600);
					z = M.KC; M.KC = 0;
			        if (z==57){
				    	box(x,y,xl,yl);
				    	temp = temp.substring(0,temp.length()-1); 
				    	temp = new String(temp);
				    	temp = temp+(char)121;
				    	Lib_cherryfont.format(temp,0);
			            Lib_cherryfont.drawtextwindow();
			            M.T.repaint();
				        M.T.serviceRepaints();
			            Thread.sleep(600);
						z = M.KC; M.KC = 0;
				        if (z==57){
					    	box(x,y,xl,yl);
					    	temp = temp.substring(0,temp.length()-1); 
					    	temp = new String(temp);
					    	temp = temp+(char)122;
					    	Lib_cherryfont.format(temp,0);
				            Lib_cherryfont.drawtextwindow();
				            M.T.repaint();
					        M.T.serviceRepaints();
				            Thread.sleep(600);
							z = M.KC; M.KC = 0;
					        if (z==57){
						    	box(x,y,xl,yl);
						    	temp = temp.substring(0,temp.length()-1); 
						    	temp = new String(temp);
						    	temp = temp+(char)57;
						    	Lib_cherryfont.format(temp,0);
					            Lib_cherryfont.drawtextwindow();
					            M.T.repaint();
						        M.T.serviceRepaints();
					            Thread.sleep(600);
								z = M.KC; M.KC = 0;
						        if (z==57){
							    	box(x,y,xl,yl);
							    	temp = temp.substring(0,temp.length()-1); 
							    	Lib_cherryfont.format(temp,0);
						            Lib_cherryfont.drawtextwindow();
						            M.T.repaint();
							        M.T.serviceRepaints();
					            	do {z = M.KP;}while(z==57);
						         } 
					        }
				        }
			        }
		        }			    
	        }
			// 0
			if (z==48){
		    	box(x,y,xl,yl);
		    	// Key 0 gives only '0', as in upper case.
		    	temp = temp+(char)48;
		    	Lib_cherryfont.format(temp,0);
	            Lib_cherryfont.drawtextwindow();
	            M.T.repaint();
		        M.T.serviceRepaints();
		        int tempi;
		        do {tempi = M.KC; M.KC = 0;}while(tempi==48);
		        Thread.sleep(600);
	        }
			// Same delete rule as in upper case: z may hold the M.KP reading or a code that a
			// branch above left, and empty text is never shortened.
			if (((z==-8) | (z==-7) | (z==Canvas.KEY_STAR)) && (temp.length()>0)){
    	    	box(x,y,xl,yl);
    	    	temp = temp.substring(0,temp.length()-1); 
    	    	temp = new String(temp);
    	    	Lib_cherryfont.format(temp,0);
		        Lib_cherryfont.drawtextwindow();
		        M.T.repaint();
			    M.T.serviceRepaints();
    	    	// The drain again repeats only while M.KC reads -8, so the value that ends it
    	    	// reaches the KEY_POUND test below.
    	    	do {
				z = M.KC; M.KC = 0;
    	    	} while(z==-8);
    	    	Thread.sleep(600);
			}
			if (z==Canvas.KEY_POUND) {
				// Switches back to upper case. The upper-case block comes earlier in the method,
				// so this change first takes effect on the next call.
				reg = 0;
				Thread.sleep(600);
				}
			// Same one-character trim as in the upper-case block. For example, with maxlen 3, a
			// temp that grew from 'abc' to 'abcd' in this call returns as 'abc'.
			if (temp.length()>startlen) {
		    	temp = temp.substring(0,temp.length()-1); 
		    	temp = new String(temp);
			}		
		}
		}
		// Type 1 puts Cyrillic letters on keys 2 to 9, punctuation on key 1, and a space or
		// character 13 on key 0. Letters are appended as one-character string literals rather than
		// as codes.
		if(type==1){ // cyrillic letters

			// Upper-case Cyrillic block. Its flow follows the Latin blocks, including the fresh
			// reads of M.KP after the branches for keys 4 and 8.
			if (reg==0){ // upper case
				int z = M.KP;
				// 1
				if (z==49){
			    	box(x,y,xl,yl);
			    	// Key 1 steps through '.', ',', '!', '?', ';', ':', '-' and '1' (codes 46, 44,
			    	// 33, 63, 59, 58, 45, 49), and the ninth step removes the character. translite
			    	// has no entry for ';', so it drops that character when the text is encoded.
			    	temp = temp+(char)46;
			    	Lib_cherryfont.format(temp,0);
		            Lib_cherryfont.drawtextwindow();
		            M.T.repaint();
			        M.T.serviceRepaints();
			        int tempi;
			        do {tempi = M.KC; M.KC = 0;}while(tempi==49);
			        Thread.sleep(600);
					// The key 1 cycle reads repeats into z, so a different key code read during a
					// pause passes on to the key 2 branch, as in the Latin blocks.
					z = M.KC; M.KC = 0;
			        if (z==49){
				    	box(x,y,xl,yl);
				    	temp = temp.substring(0,temp.length()-1); 
				    	temp = new String(temp);
				    	temp = temp+(char)44;
				    	Lib_cherryfont.format(temp,0);
			            Lib_cherryfont.drawtextwindow();
			            M.T.repaint();
				        M.T.serviceRepaints();
				        Thread.sleep(600);
						z = M.KC; M.KC = 0;
				        if (z==49){
				        	box(x,y,xl,yl);
					    	temp = temp.substring(0,temp.length()-1); 
					    	temp = new String(temp);
					    	temp = temp+(char)33;
					    	Lib_cherryfont.format(temp,0);
				            Lib_cherryfont.drawtextwindow();
				            M.T.repaint();
					        M.T.serviceRepaints();
				            Thread.sleep(600);
				    		z = M.KC; M.KC = 0;
					        if (z==49){
					        	box(x,y,xl,yl);
						    	temp = temp.substring(0,temp.length()-1); 
						    	temp = new String(temp);
						    	temp = temp+(char)63;
						    	Lib_cherryfont.format(temp,0);
					            Lib_cherryfont.drawtextwindow();
					            M.T.repaint();
						        M.T.serviceRepaints();
					            Thread.sleep(600);
					    		z = M.KC; M.KC = 0;
						        if (z==49){
						        	box(x,y,xl,yl);
							    	temp = temp.substring(0,temp.length()-1); 
							    	temp = new String(temp);
							    	temp = temp+(char)59;
							    	Lib_cherryfont.format(temp,0);
						            Lib_cherryfont.drawtextwindow();
						            M.T.repaint();
							        M.T.serviceRepaints();
						            Thread.sleep(600);
						    		z = M.KC; M.KC = 0;
							        if (z==49){
							        	box(x,y,xl,yl);
								    	temp = temp.substring(0,temp.length()-1); 
								    	temp = new String(temp);
								    	temp = temp+(char)58;
								    	Lib_cherryfont.format(temp,0);
							            Lib_cherryfont.drawtextwindow();
							            M.T.repaint();
								        M.T.serviceRepaints();
							            Thread.sleep(600);
							    		z = M.KC; M.KC = 0;
								        if (z==49){
								        	box(x,y,xl,yl);
									    	temp = temp.substring(0,temp.length()-1); 
									    	temp = new String(temp);
									    	temp = temp+(char)45;
									    	Lib_cherryfont.format(temp,0);
								            Lib_cherryfont.drawtextwindow();
								            M.T.repaint();
									        M.T.serviceRepaints();
								            Thread.sleep(600);
								    		z = M.KC; M.KC = 0;
									        if (z==49){
									        	box(x,y,xl,yl);
										    	temp = temp.substring(0,temp.length()-1); 
										    	temp = new String(temp);
										    	temp = temp+(char)49;
										    	Lib_cherryfont.format(temp,0);
									            Lib_cherryfont.drawtextwindow();
									            M.T.repaint();
										        M.T.serviceRepaints();
									            Thread.sleep(600);
									    		z = M.KC; M.KC = 0;
										        if (z==49){
										        	box(x,y,xl,yl);
											    	temp = temp.substring(0,temp.length()-1); 
											    	Lib_cherryfont.format(temp,0);
										            Lib_cherryfont.drawtextwindow();
										            M.T.repaint();
											        M.T.serviceRepaints();
											        // After the ninth step, spins until M.KP stops
											        // reading 49 and leaves the new value in z.
											        do {z = M.KP;}while(z==49);
										        }			        	
									        }
								        }			        	
							        }
						        }			        	
					        }
				        }			        	
			        }
		        }
				// 2
				if (z==50){
			    	box(x,y,xl,yl);
			    	// Key 2 cycles 'А', 'Б', 'В', 'Г', then '2', and a sixth step removes the
			    	// character.
			    	temp = temp+(new String("А"));
			    	Lib_cherryfont.format(temp,0);
		            Lib_cherryfont.drawtextwindow();
		            M.T.repaint();
			        M.T.serviceRepaints();
			        int tempi;
			        do {tempi = M.KC; M.KC = 0;}while(tempi==50);
			        Thread.sleep(600);
					z = M.KC; M.KC = 0;
			        if (z==50){
				    	box(x,y,xl,yl);
				    	// Each of these literals is one char long, so dropping one character
				    	// replaces exactly the letter added in the previous step.
				    	temp = temp.substring(0,temp.length()-1); 
				    	temp = new String(temp);
				    	temp = temp+(new String("Б"));
				    	Lib_cherryfont.format(temp,0);
			            Lib_cherryfont.drawtextwindow();
			            M.T.repaint();
				        M.T.serviceRepaints();
				        Thread.sleep(600);
						z = M.KC; M.KC = 0;
				        if (z==50){
				        	box(x,y,xl,yl);
					    	temp = temp.substring(0,temp.length()-1); 
					    	temp = new String(temp);
					    	temp = temp+(new String("В"));
					    	Lib_cherryfont.format(temp,0);
				            Lib_cherryfont.drawtextwindow();
				            M.T.repaint();
					        M.T.serviceRepaints();
				            Thread.sleep(600);
				    		z = M.KC; M.KC = 0;
					        if (z==50){
					        	box(x,y,xl,yl);
						    	temp = temp.substring(0,temp.length()-1); 
						    	temp = new String(temp);
						    	temp = temp+(new String("Г"));
						    	Lib_cherryfont.format(temp,0);
					            Lib_cherryfont.drawtextwindow();
					            M.T.repaint();
						        M.T.serviceRepaints();
					            Thread.sleep(600);
					    		z = M.KC; M.KC = 0;
						        if (z==50){
						        	box(x,y,xl,yl);
							    	temp = temp.substring(0,temp.length()-1); 
							    	temp = new String(temp);
							    	temp = temp+(char)50;
							    	Lib_cherryfont.format(temp,0);
						            Lib_cherryfont.drawtextwindow();
						            M.T.repaint();
							        M.T.serviceRepaints();
						            Thread.sleep(600);
						    		z = M.KC; M.KC = 0;
							        if (z==50){
							        	box(x,y,xl,yl);
								    	temp = temp.substring(0,temp.length()-1); 
								    	Lib_cherryfont.format(temp,0);
							            Lib_cherryfont.drawtextwindow();
							            M.T.repaint();
								        M.T.serviceRepaints();
							        }			        	
						        }
					        }			        	
				        }
			        }			        	
		        }
				// 3
				if (z==51){
			    	box(x,y,xl,yl);
			    	// Key 3 cycles 'Д', 'Е', 'Ж', 'З', then '3'.
			    	temp = temp+(new String("Д"));
			    	Lib_cherryfont.format(temp,0);
		            Lib_cherryfont.drawtextwindow();
		            M.T.repaint();
			        M.T.serviceRepaints();
			        int tempi;
			        do {tempi = M.KC; M.KC = 0;}while(tempi==51);
			        Thread.sleep(600);
					z = M.KC; M.KC = 0;
			        if (z==51){
				    	box(x,y,xl,yl);
				    	temp = temp.substring(0,temp.length()-1); 
				    	temp = new String(temp);
				    	temp = temp+(new String("Е"));
				    	Lib_cherryfont.format(temp,0);
			            Lib_cherryfont.drawtextwindow();
			            M.T.repaint();
				        M.T.serviceRepaints();
				        Thread.sleep(600);
						z = M.KC; M.KC = 0;
				        if (z==51){
				        	box(x,y,xl,yl);
					    	temp = temp.substring(0,temp.length()-1); 
					    	temp = new String(temp);
					    	temp = temp+(new String("Ж"));
					    	Lib_cherryfont.format(temp,0);
				            Lib_cherryfont.drawtextwindow();
				            M.T.repaint();
					        M.T.serviceRepaints();
				            Thread.sleep(600);
				    		z = M.KC; M.KC = 0;
					        if (z==51){
					        	box(x,y,xl,yl);
						    	temp = temp.substring(0,temp.length()-1); 
						    	temp = new String(temp);
						    	temp = temp+(new String("З"));
						    	Lib_cherryfont.format(temp,0);
					            Lib_cherryfont.drawtextwindow();
					            M.T.repaint();
						        M.T.serviceRepaints();
					            Thread.sleep(600);
					    		z = M.KC; M.KC = 0;
						        if (z==51){
						        	box(x,y,xl,yl);
							    	temp = temp.substring(0,temp.length()-1); 
							    	temp = new String(temp);
							    	temp = temp+(char)51;
							    	Lib_cherryfont.format(temp,0);
						            Lib_cherryfont.drawtextwindow();
						            M.T.repaint();
							        M.T.serviceRepaints();
						            Thread.sleep(600);
						    		z = M.KC; M.KC = 0;
							        if (z==51){
							        	box(x,y,xl,yl);
								    	temp = temp.substring(0,temp.length()-1); 
								    	Lib_cherryfont.format(temp,0);
							            Lib_cherryfont.drawtextwindow();
							            M.T.repaint();
								        M.T.serviceRepaints();
								        do {z = M.KP;}while(z==51);
							        }			        	
						        }
					        }			        	
				        }
			        }			        	
		        }
				// 4
				if (z==52){
			    	box(x,y,xl,yl);
			    	// Key 4 cycles 'И', 'Й', 'К', 'Л', then '4', reading repeats into k as the
			    	// Latin key 4 branch does.
			    	temp = temp+(new String("И"));
			    	Lib_cherryfont.format(temp,0);
		            Lib_cherryfont.drawtextwindow();
		            M.T.repaint();
			        M.T.serviceRepaints();
			        int tempi;
			        do {tempi = M.KC; M.KC = 0;}while(tempi==52);
			        Thread.sleep(600);
					int k = M.KC; M.KC = 0;
			        if (k==52){
				    	box(x,y,xl,yl);
				    	temp = temp.substring(0,temp.length()-1); 
				    	temp = new String(temp);
				    	temp = temp+(new String("Й"));
				    	Lib_cherryfont.format(temp,0);
			            Lib_cherryfont.drawtextwindow();
			            M.T.repaint();
				        M.T.serviceRepaints();
				        Thread.sleep(600);
						k = M.KC; M.KC = 0;
				        if (k==52){
				        	box(x,y,xl,yl);
					    	temp = temp.substring(0,temp.length()-1); 
					    	temp = new String(temp);
					    	temp = temp+(new String("К"));
					    	Lib_cherryfont.format(temp,0);
				            Lib_cherryfont.drawtextwindow();
				            M.T.repaint();
					        M.T.serviceRepaints();
				            Thread.sleep(600);
				    		k = M.KC; M.KC = 0;
					        if (k==52){
					        	box(x,y,xl,yl);
						    	temp = temp.substring(0,temp.length()-1); 
						    	temp = new String(temp);
						    	temp = temp+(new String("Л"));
						    	Lib_cherryfont.format(temp,0);
					            Lib_cherryfont.drawtextwindow();
					            M.T.repaint();
						        M.T.serviceRepaints();
					            Thread.sleep(600);
					    		k = M.KC; M.KC = 0;
						        if (k==52){
						        	box(x,y,xl,yl);
							    	temp = temp.substring(0,temp.length()-1); 
							    	temp = new String(temp);
							    	temp = temp+(char)52;
							    	Lib_cherryfont.format(temp,0);
						            Lib_cherryfont.drawtextwindow();
						            M.T.repaint();
							        M.T.serviceRepaints();
						            Thread.sleep(600);
						    		k = M.KC; M.KC = 0;
							        if (k==52){
							        	box(x,y,xl,yl);
								    	temp = temp.substring(0,temp.length()-1); 
								    	Lib_cherryfont.format(temp,0);
							            Lib_cherryfont.drawtextwindow();
							            M.T.repaint();
								        M.T.serviceRepaints();
								        while (M.KP==52) {}
							        }			        	
						        }
					        }			        	
				        }
			        }			        	
		        }
				// Fresh read of M.KP, because the key 4 branch leaves z unchanged.
				z = M.KP;
				// 5
				if (z==53){
			    	box(x,y,xl,yl);
			    	// Key 5 cycles 'М', 'Н', 'О', 'П', then '5'.
			    	temp = temp+(new String("М"));
			    	Lib_cherryfont.format(temp,0);
		            Lib_cherryfont.drawtextwindow();
		            M.T.repaint();
			        M.T.serviceRepaints();
			        int tempi;
			        do {tempi = M.KC; M.KC = 0;}while(tempi==53);
			        Thread.sleep(600);
					z = M.KC; M.KC = 0;
			        if (z==53){
				    	box(x,y,xl,yl);
				    	temp = temp.substring(0,temp.length()-1); 
				    	temp = new String(temp);
				    	temp = temp+(new String("Н"));
				    	Lib_cherryfont.format(temp,0);
			            Lib_cherryfont.drawtextwindow();
			            M.T.repaint();
				        M.T.serviceRepaints();
				        Thread.sleep(600);
						z = M.KC; M.KC = 0;
				        if (z==53){
				        	box(x,y,xl,yl);
					    	temp = temp.substring(0,temp.length()-1); 
					    	temp = new String(temp);
					    	temp = temp+(new String("О"));
					    	Lib_cherryfont.format(temp,0);
				            Lib_cherryfont.drawtextwindow();
				            M.T.repaint();
					        M.T.serviceRepaints();
				            Thread.sleep(600);
				    		z = M.KC; M.KC = 0;
					        if (z==53){
					        	box(x,y,xl,yl);
						    	temp = temp.substring(0,temp.length()-1); 
						    	temp = new String(temp);
						    	temp = temp+(new String("П"));
						    	Lib_cherryfont.format(temp,0);
					            Lib_cherryfont.drawtextwindow();
					            M.T.repaint();
						        M.T.serviceRepaints();
					            Thread.sleep(600);
					    		z = M.KC; M.KC = 0;
						        if (z==53){
						        	box(x,y,xl,yl);
							    	temp = temp.substring(0,temp.length()-1); 
							    	temp = new String(temp);
							    	temp = temp+(char)53;
							    	Lib_cherryfont.format(temp,0);
						            Lib_cherryfont.drawtextwindow();
						            M.T.repaint();
							        M.T.serviceRepaints();
						            Thread.sleep(600);
						    		z = M.KC; M.KC = 0;
							        if (z==53){
							        	box(x,y,xl,yl);
								    	temp = temp.substring(0,temp.length()-1); 
								    	Lib_cherryfont.format(temp,0);
							            Lib_cherryfont.drawtextwindow();
							            M.T.repaint();
								        M.T.serviceRepaints();
								        do {z = M.KP;}while(z==53);
							        }			        	
						        }
					        }			        	
				        }
			        }			        	
		        }
				// 6
				if (z==54){
			    	box(x,y,xl,yl);
			    	// Key 6 cycles 'Р', 'С', 'Т', 'У', then '6'.
			    	temp = temp+(new String("Р"));
			    	Lib_cherryfont.format(temp,0);
		            Lib_cherryfont.drawtextwindow();
		            M.T.repaint();
			        M.T.serviceRepaints();
			        int tempi;
			        do {tempi = M.KC; M.KC = 0;}while(tempi==54);
			        Thread.sleep(600);
					z = M.KC; M.KC = 0;
			        if (z==54){
				    	box(x,y,xl,yl);
				    	temp = temp.substring(0,temp.length()-1); 
				    	temp = new String(temp);
				    	temp = temp+(new String("С"));
				    	Lib_cherryfont.format(temp,0);
			            Lib_cherryfont.drawtextwindow();
			            M.T.repaint();
				        M.T.serviceRepaints();
				        Thread.sleep(600);
						z = M.KC; M.KC = 0;
				        if (z==54){
				        	box(x,y,xl,yl);
					    	temp = temp.substring(0,temp.length()-1); 
					    	temp = new String(temp);
					    	temp = temp+(new String("Т"));
					    	Lib_cherryfont.format(temp,0);
				            Lib_cherryfont.drawtextwindow();
				            M.T.repaint();
					        M.T.serviceRepaints();
				            Thread.sleep(600);
				    		z = M.KC; M.KC = 0;
					        if (z==54){
					        	box(x,y,xl,yl);
						    	temp = temp.substring(0,temp.length()-1); 
						    	temp = new String(temp);
						    	temp = temp+(new String("У"));
						    	Lib_cherryfont.format(temp,0);
					            Lib_cherryfont.drawtextwindow();
					            M.T.repaint();
						        M.T.serviceRepaints();
					            Thread.sleep(600);
					    		z = M.KC; M.KC = 0;
						        if (z==54){
						        	box(x,y,xl,yl);
							    	temp = temp.substring(0,temp.length()-1); 
							    	temp = new String(temp);
							    	temp = temp+(char)54;
							    	Lib_cherryfont.format(temp,0);
						            Lib_cherryfont.drawtextwindow();
						            M.T.repaint();
							        M.T.serviceRepaints();
						            Thread.sleep(600);
						    		z = M.KC; M.KC = 0;
							        if (z==54){
							        	box(x,y,xl,yl);
								    	temp = temp.substring(0,temp.length()-1); 
								    	Lib_cherryfont.format(temp,0);
							            Lib_cherryfont.drawtextwindow();
							            M.T.repaint();
								        M.T.serviceRepaints();
								        do {z = M.KP;}while(z==54);
							        }			        	
						        }
					        }			        	
				        }
			        }			        	
		        }
				// 7
				if (z==55){
			    	box(x,y,xl,yl);
			    	// Key 7 cycles 'Ф', 'Х', 'Ц', 'Ч', then '7'.
			    	temp = temp+(new String("Ф"));
			    	Lib_cherryfont.format(temp,0);
		            Lib_cherryfont.drawtextwindow();
		            M.T.repaint();
			        M.T.serviceRepaints();
			        int tempi;
			        do {tempi = M.KC; M.KC = 0;}while(tempi==55);
			        Thread.sleep(600);
					z = M.KC; M.KC = 0;
			        if (z==55){
				    	box(x,y,xl,yl);
				    	temp = temp.substring(0,temp.length()-1); 
				    	temp = new String(temp);
				    	temp = temp+(new String("Х"));
				    	Lib_cherryfont.format(temp,0);
			            Lib_cherryfont.drawtextwindow();
			            M.T.repaint();
				        M.T.serviceRepaints();
				        Thread.sleep(600);
						z = M.KC; M.KC = 0;
				        if (z==55){
				        	box(x,y,xl,yl);
					    	temp = temp.substring(0,temp.length()-1); 
					    	temp = new String(temp);
					    	temp = temp+(new String("Ц"));
					    	Lib_cherryfont.format(temp,0);
				            Lib_cherryfont.drawtextwindow();
				            M.T.repaint();
					        M.T.serviceRepaints();
				            Thread.sleep(600);
				    		z = M.KC; M.KC = 0;
					        if (z==55){
					        	box(x,y,xl,yl);
						    	temp = temp.substring(0,temp.length()-1); 
						    	temp = new String(temp);
						    	temp = temp+(new String("Ч"));
						    	Lib_cherryfont.format(temp,0);
					            Lib_cherryfont.drawtextwindow();
					            M.T.repaint();
						        M.T.serviceRepaints();
					            Thread.sleep(600);
					    		z = M.KC; M.KC = 0;
						        if (z==55){
						        	box(x,y,xl,yl);
							    	temp = temp.substring(0,temp.length()-1); 
							    	temp = new String(temp);
							    	temp = temp+(char)55;
							    	Lib_cherryfont.format(temp,0);
						            Lib_cherryfont.drawtextwindow();
						            M.T.repaint();
							        M.T.serviceRepaints();
						            Thread.sleep(600);
						    		z = M.KC; M.KC = 0;
							        if (z==55){
							        	box(x,y,xl,yl);
								    	temp = temp.substring(0,temp.length()-1); 
								    	Lib_cherryfont.format(temp,0);
							            Lib_cherryfont.drawtextwindow();
							            M.T.repaint();
								        M.T.serviceRepaints();
								        do {z = M.KP;}while(z==55);
							        }			        	
						        }
					        }			        	
				        }
			        }			        	
		        }
				// 8
				if (z==56){
			    	box(x,y,xl,yl);
			    	// Key 8 cycles 'Ш', 'Щ', 'Ъ', 'Ы', then '8', using k like key 4.
			    	temp = temp+(new String("Ш"));
			    	Lib_cherryfont.format(temp,0);
		            Lib_cherryfont.drawtextwindow();
		            M.T.repaint();
			        M.T.serviceRepaints();
			        int tempi;
			        do {tempi = M.KC; M.KC = 0;}while(tempi==56);
			        Thread.sleep(600);
					int k = M.KC; M.KC = 0;
			        if (k==56){
				    	box(x,y,xl,yl);
				    	temp = temp.substring(0,temp.length()-1); 
				    	temp = new String(temp);
				    	temp = temp+(new String("Щ"));
				    	Lib_cherryfont.format(temp,0);
			            Lib_cherryfont.drawtextwindow();
			            M.T.repaint();
				        M.T.serviceRepaints();
				        Thread.sleep(600);
						k = M.KC; M.KC = 0;
				        if (k==56){
				        	box(x,y,xl,yl);
					    	temp = temp.substring(0,temp.length()-1); 
					    	temp = new String(temp);
					    	temp = temp+(new String("Ъ"));
					    	Lib_cherryfont.format(temp,0);
				            Lib_cherryfont.drawtextwindow();
				            M.T.repaint();
					        M.T.serviceRepaints();
				            Thread.sleep(600);
				    		k = M.KC; M.KC = 0;
					        if (k==56){
					        	box(x,y,xl,yl);
						    	temp = temp.substring(0,temp.length()-1); 
						    	temp = new String(temp);
						    	temp = temp+(new String("Ы"));
						    	Lib_cherryfont.format(temp,0);
					            Lib_cherryfont.drawtextwindow();
					            M.T.repaint();
						        M.T.serviceRepaints();
					            Thread.sleep(600);
					    		k = M.KC; M.KC = 0;
						        if (k==56){
						        	box(x,y,xl,yl);
							    	temp = temp.substring(0,temp.length()-1); 
							    	temp = new String(temp);
							    	temp = temp+(char)56;
							    	Lib_cherryfont.format(temp,0);
						            Lib_cherryfont.drawtextwindow();
						            M.T.repaint();
							        M.T.serviceRepaints();
						            Thread.sleep(600);
						    		k = M.KC; M.KC = 0;
							        if (k==56){
							        	box(x,y,xl,yl);
								    	temp = temp.substring(0,temp.length()-1); 
								    	Lib_cherryfont.format(temp,0);
							            Lib_cherryfont.drawtextwindow();
							            M.T.repaint();
								        M.T.serviceRepaints();
								        while (M.KP==56) {}
							        }			        	
						        }
					        }			        	
				        }
			        }			        	
		        }
				// Fresh read of M.KP before the key 9 and key 0 tests.
				z = M.KP;
				// 9
				if (z==57){
			    	box(x,y,xl,yl);
			    	// Key 9 cycles 'Ь', 'Э', 'Ю', 'Я', then '9'.
			    	temp = temp+(new String("Ь"));
			    	Lib_cherryfont.format(temp,0);
		            Lib_cherryfont.drawtextwindow();
		            M.T.repaint();
			        M.T.serviceRepaints();
			        int tempi;
			        do {tempi = M.KC; M.KC = 0;}while(tempi==57);
			        Thread.sleep(600);
					z = M.KC; M.KC = 0;
			        if (z==57){
				    	box(x,y,xl,yl);
				    	temp = temp.substring(0,temp.length()-1); 
				    	temp = new String(temp);
				    	temp = temp+(new String("Э"));
				    	Lib_cherryfont.format(temp,0);
			            Lib_cherryfont.drawtextwindow();
			            M.T.repaint();
				        M.T.serviceRepaints();
				        Thread.sleep(600);
						z = M.KC; M.KC = 0;
				        if (z==57){
				        	box(x,y,xl,yl);
					    	temp = temp.substring(0,temp.length()-1); 
					    	temp = new String(temp);
					    	temp = temp+(new String("Ю"));
					    	Lib_cherryfont.format(temp,0);
				            Lib_cherryfont.drawtextwindow();
				            M.T.repaint();
					        M.T.serviceRepaints();
				            Thread.sleep(600);
				    		z = M.KC; M.KC = 0;
					        if (z==57){
					        	box(x,y,xl,yl);
						    	temp = temp.substring(0,temp.length()-1); 
						    	temp = new String(temp);
						    	temp = temp+(new String("Я"));
						    	Lib_cherryfont.format(temp,0);
					            Lib_cherryfont.drawtextwindow();
					            M.T.repaint();
						        M.T.serviceRepaints();
					            Thread.sleep(600);
					    		z = M.KC; M.KC = 0;
						        if (z==57){
						        	box(x,y,xl,yl);
							    	temp = temp.substring(0,temp.length()-1); 
							    	temp = new String(temp);
							    	temp = temp+(char)57;
							    	Lib_cherryfont.format(temp,0);
						            Lib_cherryfont.drawtextwindow();
						            M.T.repaint();
							        M.T.serviceRepaints();
						            Thread.sleep(600);
						    		z = M.KC; M.KC = 0;
							        if (z==57){
							        	box(x,y,xl,yl);
								    	temp = temp.substring(0,temp.length()-1); 
								    	Lib_cherryfont.format(temp,0);
							            Lib_cherryfont.drawtextwindow();
							            M.T.repaint();
								        M.T.serviceRepaints();
								        do {z = M.KP;}while(z==57);
							        }			        	
						        }
					        }			        	
				        }
			        }			        	
		        }
				// 0
				if (z==48){
			    	box(x,y,xl,yl);
			    	// Key 0 appends a space (code 32). A second step turns it into character 13,
			    	// and a third removes it.
			    	temp = temp+(char)32;
			    	Lib_cherryfont.format(temp,0);
		            Lib_cherryfont.drawtextwindow();
		            M.T.repaint();
			        M.T.serviceRepaints();
			        int tempi;
			        do {tempi = M.KC; M.KC = 0;}while(tempi==48);
			        Thread.sleep(600);
					z = M.KC; M.KC = 0;
			        if (z==48){
				    	box(x,y,xl,yl);
				    	temp = temp.substring(0,temp.length()-1); 
				    	temp = new String(temp);
				    	// Character 13 is also the code that decode uses to end a body and that
				    	// denter strips. translite has no entry for it, so it is dropped when the
				    	// text is encoded.
				    	temp = temp+(char)13;
				    	Lib_cherryfont.format(temp,0);
			            Lib_cherryfont.drawtextwindow();
			            M.T.repaint();
				        M.T.serviceRepaints();
				        Thread.sleep(600);
						z = M.KC; M.KC = 0;
				        if (z==48){
					    	box(x,y,xl,yl);
					    	temp = temp.substring(0,temp.length()-1); 
					    	Lib_cherryfont.format(temp,0);
				            Lib_cherryfont.drawtextwindow();
				            M.T.repaint();
					        M.T.serviceRepaints();
			            	do {z = M.KP;}while(z==48);
				        }			        	
			        }
		        }
				// Same delete rule as in the Latin blocks.
				if (((z==-8) | (z==-7) | (z==Canvas.KEY_STAR)) && (temp.length()>0)){
	    	    	box(x,y,xl,yl);
	    	    	temp = temp.substring(0,temp.length()-1); 
	    	    	temp = new String(temp);
	    	    	Lib_cherryfont.format(temp,0);
			        Lib_cherryfont.drawtextwindow();
			        M.T.repaint();
				    M.T.serviceRepaints();
	    	    	do {
					z = M.KC; M.KC = 0;
	    	    	} while(z==-8);
	    	    	Thread.sleep(600);
				}
				if (z==Canvas.KEY_POUND) {
					// As in the Latin block, setting reg to 1 lets the lower-case block below run
					// in the same call.
					reg = 1;
					Thread.sleep(600);
					}
				if (temp.length()>startlen) {
			    	temp = temp.substring(0,temp.length()-1); 
			    	temp = new String(temp);
				}		
			}
			// Lower-case Cyrillic block, the same as the upper-case one apart from the letters.
			if (reg==1){ // lower case
				int z = M.KP;
				// 1
				if (z==49){
			    	box(x,y,xl,yl);
			    	// Key 1 gives the same punctuation cycle in both cases.
			    	temp = temp+(char)46;
			    	Lib_cherryfont.format(temp,0);
		            Lib_cherryfont.drawtextwindow();
		            M.T.repaint();
			        M.T.serviceRepaints();
			        int tempi;
			        do {tempi = M.KC; M.KC = 0;}while(tempi==49);
			        Thread.sleep(600);
					z = M.KC; M.KC = 0;
			        if (z==49){
				    	box(x,y,xl,yl);
				    	temp = temp.substring(0,temp.length()-1); 
				    	temp = new String(temp);
				    	temp = temp+(char)44;
				    	Lib_cherryfont.format(temp,0);
			            Lib_cherryfont.drawtextwindow();
			            M.T.repaint();
				        M.T.serviceRepaints();
				        Thread.sleep(600);
						z = M.KC; M.KC = 0;
				        if (z==49){
				        	box(x,y,xl,yl);
					    	temp = temp.substring(0,temp.length()-1); 
					    	temp = new String(temp);
					    	temp = temp+(char)33;
					    	Lib_cherryfont.format(temp,0);
				            Lib_cherryfont.drawtextwindow();
				            M.T.repaint();
					        M.T.serviceRepaints();
				            Thread.sleep(600);
				    		z = M.KC; M.KC = 0;
					        if (z==49){
					        	box(x,y,xl,yl);
						    	temp = temp.substring(0,temp.length()-1); 
						    	temp = new String(temp);
						    	temp = temp+(char)63;
						    	Lib_cherryfont.format(temp,0);
					            Lib_cherryfont.drawtextwindow();
					            M.T.repaint();
						        M.T.serviceRepaints();
					            Thread.sleep(600);
					    		z = M.KC; M.KC = 0;
						        if (z==49){
						        	box(x,y,xl,yl);
							    	temp = temp.substring(0,temp.length()-1); 
							    	temp = new String(temp);
							    	temp = temp+(char)59;
							    	Lib_cherryfont.format(temp,0);
						            Lib_cherryfont.drawtextwindow();
						            M.T.repaint();
							        M.T.serviceRepaints();
						            Thread.sleep(600);
						    		z = M.KC; M.KC = 0;
							        if (z==49){
							        	box(x,y,xl,yl);
								    	temp = temp.substring(0,temp.length()-1); 
								    	temp = new String(temp);
								    	temp = temp+(char)58;
								    	Lib_cherryfont.format(temp,0);
							            Lib_cherryfont.drawtextwindow();
							            M.T.repaint();
								        M.T.serviceRepaints();
							            Thread.sleep(600);
							    		z = M.KC; M.KC = 0;
								        if (z==49){
								        	box(x,y,xl,yl);
									    	temp = temp.substring(0,temp.length()-1); 
									    	temp = new String(temp);
									    	temp = temp+(char)45;
									    	Lib_cherryfont.format(temp,0);
								            Lib_cherryfont.drawtextwindow();
								            M.T.repaint();
									        M.T.serviceRepaints();
								            Thread.sleep(600);
								    		z = M.KC; M.KC = 0;
									        if (z==49){
									        	box(x,y,xl,yl);
										    	temp = temp.substring(0,temp.length()-1); 
										    	temp = new String(temp);
										    	temp = temp+(char)49;
										    	Lib_cherryfont.format(temp,0);
									            Lib_cherryfont.drawtextwindow();
									            M.T.repaint();
										        M.T.serviceRepaints();
									            Thread.sleep(600);
									    		z = M.KC; M.KC = 0;
										        if (z==49){
										        	box(x,y,xl,yl);
											    	temp = temp.substring(0,temp.length()-1); 
											    	Lib_cherryfont.format(temp,0);
										            Lib_cherryfont.drawtextwindow();
										            M.T.repaint();
											        M.T.serviceRepaints();
											        do {z = M.KP;}while(z==49);
										        }			        	
									        }
								        }			        	
							        }
						        }			        	
					        }
				        }			        	
			        }
		        }
				// 2
				if (z==50){
			    	box(x,y,xl,yl);
			    	// Key 2 cycles 'а', 'б', 'в', 'г', then '2'.
			    	temp = temp+(new String("а"));
			    	Lib_cherryfont.format(temp,0);
		            Lib_cherryfont.drawtextwindow();
		            M.T.repaint();
			        M.T.serviceRepaints();
			        int tempi;
			        do {tempi = M.KC; M.KC = 0;}while(tempi==50);
			        Thread.sleep(600);
					z = M.KC; M.KC = 0;
			        if (z==50){
				    	box(x,y,xl,yl);
				    	temp = temp.substring(0,temp.length()-1); 
				    	temp = new String(temp);
				    	temp = temp+(new String("б"));
				    	Lib_cherryfont.format(temp,0);
			            Lib_cherryfont.drawtextwindow();
			            M.T.repaint();
				        M.T.serviceRepaints();
				        Thread.sleep(600);
						z = M.KC; M.KC = 0;
				        if (z==50){
				        	box(x,y,xl,yl);
					    	temp = temp.substring(0,temp.length()-1); 
					    	temp = new String(temp);
					    	temp = temp+(new String("в"));
					    	Lib_cherryfont.format(temp,0);
				            Lib_cherryfont.drawtextwindow();
				            M.T.repaint();
					        M.T.serviceRepaints();
				            Thread.sleep(600);
				    		z = M.KC; M.KC = 0;
					        if (z==50){
					        	box(x,y,xl,yl);
						    	temp = temp.substring(0,temp.length()-1); 
						    	temp = new String(temp);
						    	temp = temp+(new String("г"));
						    	Lib_cherryfont.format(temp,0);
					            Lib_cherryfont.drawtextwindow();
					            M.T.repaint();
						        M.T.serviceRepaints();
					            Thread.sleep(600);
					    		z = M.KC; M.KC = 0;
						        if (z==50){
						        	box(x,y,xl,yl);
							    	temp = temp.substring(0,temp.length()-1); 
							    	temp = new String(temp);
							    	temp = temp+(char)50;
							    	Lib_cherryfont.format(temp,0);
						            Lib_cherryfont.drawtextwindow();
						            M.T.repaint();
							        M.T.serviceRepaints();
						            Thread.sleep(600);
						    		z = M.KC; M.KC = 0;
							        if (z==50){
							        	box(x,y,xl,yl);
								    	temp = temp.substring(0,temp.length()-1); 
								    	Lib_cherryfont.format(temp,0);
							            Lib_cherryfont.drawtextwindow();
							            M.T.repaint();
								        M.T.serviceRepaints();
							        }			        	
						        }
					        }			        	
				        }
			        }			        	
		        }
				// 3
				if (z==51){
			    	box(x,y,xl,yl);
			    	// Key 3 cycles 'д', 'е', 'ж', 'з', then '3'.
			    	temp = temp+(new String("д"));
			    	Lib_cherryfont.format(temp,0);
		            Lib_cherryfont.drawtextwindow();
		            M.T.repaint();
			        M.T.serviceRepaints();
			        int tempi;
			        do {tempi = M.KC; M.KC = 0;}while(tempi==51);
			        Thread.sleep(600);
					z = M.KC; M.KC = 0;
			        if (z==51){
				    	box(x,y,xl,yl);
				    	temp = temp.substring(0,temp.length()-1); 
				    	temp = new String(temp);
				    	temp = temp+(new String("е"));
				    	Lib_cherryfont.format(temp,0);
			            Lib_cherryfont.drawtextwindow();
			            M.T.repaint();
				        M.T.serviceRepaints();
				        Thread.sleep(600);
						z = M.KC; M.KC = 0;
				        if (z==51){
				        	box(x,y,xl,yl);
					    	temp = temp.substring(0,temp.length()-1); 
					    	temp = new String(temp);
					    	temp = temp+(new String("ж"));
					    	Lib_cherryfont.format(temp,0);
				            Lib_cherryfont.drawtextwindow();
				            M.T.repaint();
					        M.T.serviceRepaints();
				            Thread.sleep(600);
				    		z = M.KC; M.KC = 0;
					        if (z==51){
					        	box(x,y,xl,yl);
						    	temp = temp.substring(0,temp.length()-1); 
						    	temp = new String(temp);
						    	temp = temp+(new String("з"));
						    	Lib_cherryfont.format(temp,0);
					            Lib_cherryfont.drawtextwindow();
					            M.T.repaint();
						        M.T.serviceRepaints();
					            Thread.sleep(600);
					    		z = M.KC; M.KC = 0;
						        if (z==51){
						        	box(x,y,xl,yl);
							    	temp = temp.substring(0,temp.length()-1); 
							    	temp = new String(temp);
							    	temp = temp+(char)51;
							    	Lib_cherryfont.format(temp,0);
						            Lib_cherryfont.drawtextwindow();
						            M.T.repaint();
							        M.T.serviceRepaints();
						            Thread.sleep(600);
						    		z = M.KC; M.KC = 0;
							        if (z==51){
							        	box(x,y,xl,yl);
								    	temp = temp.substring(0,temp.length()-1); 
								    	Lib_cherryfont.format(temp,0);
							            Lib_cherryfont.drawtextwindow();
							            M.T.repaint();
								        M.T.serviceRepaints();
								        do {z = M.KP;}while(z==51);
							        }			        	
						        }
					        }			        	
				        }
			        }			        	
		        }
				// 4
				if (z==52){
			    	box(x,y,xl,yl);
			    	// Key 4 cycles 'и', 'й', 'к', 'л', then '4', with repeats read into k.
			    	temp = temp+(new String("и"));
			    	Lib_cherryfont.format(temp,0);
		            Lib_cherryfont.drawtextwindow();
		            M.T.repaint();
			        M.T.serviceRepaints();
			        int tempi;
			        do {tempi = M.KC; M.KC = 0;}while(tempi==52);
			        Thread.sleep(600);
					int k = M.KC; M.KC = 0;
			        if (k==52){
				    	box(x,y,xl,yl);
				    	temp = temp.substring(0,temp.length()-1); 
				    	temp = new String(temp);
				    	temp = temp+(new String("й"));
				    	Lib_cherryfont.format(temp,0);
			            Lib_cherryfont.drawtextwindow();
			            M.T.repaint();
				        M.T.serviceRepaints();
				        Thread.sleep(600);
						k = M.KC; M.KC = 0;
				        if (k==52){
				        	box(x,y,xl,yl);
					    	temp = temp.substring(0,temp.length()-1); 
					    	temp = new String(temp);
					    	temp = temp+(new String("к"));
					    	Lib_cherryfont.format(temp,0);
				            Lib_cherryfont.drawtextwindow();
				            M.T.repaint();
					        M.T.serviceRepaints();
				            Thread.sleep(600);
				    		k = M.KC; M.KC = 0;
					        if (k==52){
					        	box(x,y,xl,yl);
						    	temp = temp.substring(0,temp.length()-1); 
						    	temp = new String(temp);
						    	temp = temp+(new String("л"));
						    	Lib_cherryfont.format(temp,0);
					            Lib_cherryfont.drawtextwindow();
					            M.T.repaint();
						        M.T.serviceRepaints();
					            Thread.sleep(600);
					    		k = M.KC; M.KC = 0;
						        if (k==52){
						        	box(x,y,xl,yl);
							    	temp = temp.substring(0,temp.length()-1); 
							    	temp = new String(temp);
							    	temp = temp+(char)52;
							    	Lib_cherryfont.format(temp,0);
						            Lib_cherryfont.drawtextwindow();
						            M.T.repaint();
							        M.T.serviceRepaints();
						            Thread.sleep(600);
						    		k = M.KC; M.KC = 0;
							        if (k==52){
							        	box(x,y,xl,yl);
								    	temp = temp.substring(0,temp.length()-1); 
								    	Lib_cherryfont.format(temp,0);
							            Lib_cherryfont.drawtextwindow();
							            M.T.repaint();
								        M.T.serviceRepaints();
								        while (M.KP==52) {}
							        }			        	
						        }
					        }			        	
				        }
			        }			        	
		        }
				// Fresh read of M.KP, as after the upper-case key 4 branch.
				z = M.KP;
				// 5
				if (z==53){
			    	box(x,y,xl,yl);
			    	// Key 5 cycles 'м', 'н', 'о', 'п', then '5'.
			    	temp = temp+(new String("м"));
			    	Lib_cherryfont.format(temp,0);
		            Lib_cherryfont.drawtextwindow();
		            M.T.repaint();
			        M.T.serviceRepaints();
			        int tempi;
			        do {tempi = M.KC; M.KC = 0;}while(tempi==53);
			        Thread.sleep(600);
					z = M.KC; M.KC = 0;
			        if (z==53){
				    	box(x,y,xl,yl);
				    	temp = temp.substring(0,temp.length()-1); 
				    	temp = new String(temp);
				    	temp = temp+(new String("н"));
				    	Lib_cherryfont.format(temp,0);
			            Lib_cherryfont.drawtextwindow();
			            M.T.repaint();
				        M.T.serviceRepaints();
				        Thread.sleep(600);
						z = M.KC; M.KC = 0;
				        if (z==53){
				        	box(x,y,xl,yl);
					    	temp = temp.substring(0,temp.length()-1); 
					    	temp = new String(temp);
					    	temp = temp+(new String("о"));
					    	Lib_cherryfont.format(temp,0);
				            Lib_cherryfont.drawtextwindow();
				            M.T.repaint();
					        M.T.serviceRepaints();
				            Thread.sleep(600);
				    		z = M.KC; M.KC = 0;
					        if (z==53){
					        	box(x,y,xl,yl);
						    	temp = temp.substring(0,temp.length()-1); 
						    	temp = new String(temp);
						    	temp = temp+(new String("п"));
						    	Lib_cherryfont.format(temp,0);
					            Lib_cherryfont.drawtextwindow();
					            M.T.repaint();
						        M.T.serviceRepaints();
					            Thread.sleep(600);
					    		z = M.KC; M.KC = 0;
						        if (z==53){
						        	box(x,y,xl,yl);
							    	temp = temp.substring(0,temp.length()-1); 
							    	temp = new String(temp);
							    	temp = temp+(char)53;
							    	Lib_cherryfont.format(temp,0);
						            Lib_cherryfont.drawtextwindow();
						            M.T.repaint();
							        M.T.serviceRepaints();
						            Thread.sleep(600);
						    		z = M.KC; M.KC = 0;
							        if (z==53){
							        	box(x,y,xl,yl);
								    	temp = temp.substring(0,temp.length()-1); 
								    	Lib_cherryfont.format(temp,0);
							            Lib_cherryfont.drawtextwindow();
							            M.T.repaint();
								        M.T.serviceRepaints();
								        do {z = M.KP;}while(z==53);
							        }			        	
						        }
					        }			        	
				        }
			        }			        	
		        }
				// 6
				if (z==54){
			    	box(x,y,xl,yl);
			    	// Key 6 cycles 'р', 'с', 'т', 'у', then '6'.
			    	temp = temp+(new String("р"));
			    	Lib_cherryfont.format(temp,0);
		            Lib_cherryfont.drawtextwindow();
		            M.T.repaint();
			        M.T.serviceRepaints();
			        int tempi;
			        do {tempi = M.KC; M.KC = 0;}while(tempi==54);
			        Thread.sleep(600);
					z = M.KC; M.KC = 0;
			        if (z==54){
				    	box(x,y,xl,yl);
				    	temp = temp.substring(0,temp.length()-1); 
				    	temp = new String(temp);
				    	temp = temp+(new String("с"));
				    	Lib_cherryfont.format(temp,0);
			            Lib_cherryfont.drawtextwindow();
			            M.T.repaint();
				        M.T.serviceRepaints();
				        Thread.sleep(600);
						z = M.KC; M.KC = 0;
				        if (z==54){
				        	box(x,y,xl,yl);
					    	temp = temp.substring(0,temp.length()-1); 
					    	temp = new String(temp);
					    	temp = temp+(new String("т"));
					    	Lib_cherryfont.format(temp,0);
				            Lib_cherryfont.drawtextwindow();
				            M.T.repaint();
					        M.T.serviceRepaints();
				            Thread.sleep(600);
				    		z = M.KC; M.KC = 0;
					        if (z==54){
					        	box(x,y,xl,yl);
						    	temp = temp.substring(0,temp.length()-1); 
						    	temp = new String(temp);
						    	temp = temp+(new String("у"));
						    	Lib_cherryfont.format(temp,0);
					            Lib_cherryfont.drawtextwindow();
					            M.T.repaint();
						        M.T.serviceRepaints();
					            Thread.sleep(600);
					    		z = M.KC; M.KC = 0;
						        if (z==54){
						        	box(x,y,xl,yl);
							    	temp = temp.substring(0,temp.length()-1); 
							    	temp = new String(temp);
							    	temp = temp+(char)54;
							    	Lib_cherryfont.format(temp,0);
						            Lib_cherryfont.drawtextwindow();
						            M.T.repaint();
							        M.T.serviceRepaints();
						            Thread.sleep(600);
						    		z = M.KC; M.KC = 0;
							        if (z==54){
							        	box(x,y,xl,yl);
								    	temp = temp.substring(0,temp.length()-1); 
								    	Lib_cherryfont.format(temp,0);
							            Lib_cherryfont.drawtextwindow();
							            M.T.repaint();
								        M.T.serviceRepaints();
								        do {z = M.KP;}while(z==54);
							        }			        	
						        }
					        }			        	
				        }
			        }			        	
		        }
				// 7
				if (z==55){
			    	box(x,y,xl,yl);
			    	// Key 7 cycles 'ф', 'х', 'ц', 'ч', then '7'.
			    	temp = temp+(new String("ф"));
			    	Lib_cherryfont.format(temp,0);
		            Lib_cherryfont.drawtextwindow();
		            M.T.repaint();
			        M.T.serviceRepaints();
			        int tempi;
			        do {tempi = M.KC; M.KC = 0;}while(tempi==55);
			        Thread.sleep(600);
					z = M.KC; M.KC = 0;
			        if (z==55){
				    	box(x,y,xl,yl);
				    	temp = temp.substring(0,temp.length()-1); 
				    	temp = new String(temp);
				    	temp = temp+(new String("х"));
				    	Lib_cherryfont.format(temp,0);
			            Lib_cherryfont.drawtextwindow();
			            M.T.repaint();
				        M.T.serviceRepaints();
				        Thread.sleep(600);
						z = M.KC; M.KC = 0;
				        if (z==55){
				        	box(x,y,xl,yl);
					    	temp = temp.substring(0,temp.length()-1); 
					    	temp = new String(temp);
					    	temp = temp+(new String("ц"));
					    	Lib_cherryfont.format(temp,0);
				            Lib_cherryfont.drawtextwindow();
				            M.T.repaint();
					        M.T.serviceRepaints();
				            Thread.sleep(600);
				    		z = M.KC; M.KC = 0;
					        if (z==55){
					        	box(x,y,xl,yl);
						    	temp = temp.substring(0,temp.length()-1); 
						    	temp = new String(temp);
						    	temp = temp+(new String("ч"));
						    	Lib_cherryfont.format(temp,0);
					            Lib_cherryfont.drawtextwindow();
					            M.T.repaint();
						        M.T.serviceRepaints();
					            Thread.sleep(600);
					    		z = M.KC; M.KC = 0;
						        if (z==55){
						        	box(x,y,xl,yl);
							    	temp = temp.substring(0,temp.length()-1); 
							    	temp = new String(temp);
							    	temp = temp+(char)55;
							    	Lib_cherryfont.format(temp,0);
						            Lib_cherryfont.drawtextwindow();
						            M.T.repaint();
							        M.T.serviceRepaints();
						            Thread.sleep(600);
						    		z = M.KC; M.KC = 0;
							        if (z==55){
							        	box(x,y,xl,yl);
								    	temp = temp.substring(0,temp.length()-1); 
								    	Lib_cherryfont.format(temp,0);
							            Lib_cherryfont.drawtextwindow();
							            M.T.repaint();
								        M.T.serviceRepaints();
								        do {z = M.KP;}while(z==55);
							        }			        	
						        }
					        }			        	
				        }
			        }			        	
		        }
				// 8
				if (z==56){
			    	box(x,y,xl,yl);
			    	// Key 8 cycles 'ш', 'щ', 'ъ', 'ы', then '8', with repeats read into k.
			    	temp = temp+(new String("ш"));
			    	Lib_cherryfont.format(temp,0);
		            Lib_cherryfont.drawtextwindow();
		            M.T.repaint();
			        M.T.serviceRepaints();
			        int tempi;
			        do {tempi = M.KC; M.KC = 0;}while(tempi==56);
			        Thread.sleep(600);
					int k = M.KC; M.KC = 0;
			        if (k==56){
				    	box(x,y,xl,yl);
				    	temp = temp.substring(0,temp.length()-1); 
				    	temp = new String(temp);
				    	temp = temp+(new String("щ"));
				    	Lib_cherryfont.format(temp,0);
			            Lib_cherryfont.drawtextwindow();
			            M.T.repaint();
				        M.T.serviceRepaints();
				        Thread.sleep(600);
						k = M.KC; M.KC = 0;
				        if (k==56){
				        	box(x,y,xl,yl);
					    	temp = temp.substring(0,temp.length()-1); 
					    	temp = new String(temp);
					    	temp = temp+(new String("ъ"));
					    	Lib_cherryfont.format(temp,0);
				            Lib_cherryfont.drawtextwindow();
				            M.T.repaint();
					        M.T.serviceRepaints();
				            Thread.sleep(600);
				    		k = M.KC; M.KC = 0;
					        if (k==56){
					        	box(x,y,xl,yl);
						    	temp = temp.substring(0,temp.length()-1); 
						    	temp = new String(temp);
						    	temp = temp+(new String("ы"));
						    	Lib_cherryfont.format(temp,0);
					            Lib_cherryfont.drawtextwindow();
					            M.T.repaint();
						        M.T.serviceRepaints();
					            Thread.sleep(600);
					    		k = M.KC; M.KC = 0;
						        if (k==56){
						        	box(x,y,xl,yl);
							    	temp = temp.substring(0,temp.length()-1); 
							    	temp = new String(temp);
							    	temp = temp+(char)56;
							    	Lib_cherryfont.format(temp,0);
						            Lib_cherryfont.drawtextwindow();
						            M.T.repaint();
							        M.T.serviceRepaints();
						            Thread.sleep(600);
						    		k = M.KC; M.KC = 0;
							        if (k==56){
							        	box(x,y,xl,yl);
								    	temp = temp.substring(0,temp.length()-1); 
								    	Lib_cherryfont.format(temp,0);
							            Lib_cherryfont.drawtextwindow();
							            M.T.repaint();
								        M.T.serviceRepaints();
								        while (M.KP==56) {}
							        }			        	
						        }
					        }			        	
				        }
			        }			        	
		        }
				// Fresh read of M.KP before the key 9 and key 0 tests.
				z = M.KP;
				// 9
				if (z==57){
			    	box(x,y,xl,yl);
			    	// Key 9 cycles 'ь', 'э', 'ю', 'я', then '9'.
			    	temp = temp+(new String("ь"));
			    	Lib_cherryfont.format(temp,0);
		            Lib_cherryfont.drawtextwindow();
		            M.T.repaint();
			        M.T.serviceRepaints();
			        int tempi;
			        do {tempi = M.KC; M.KC = 0;}while(tempi==57);
			        Thread.sleep(600);
					z = M.KC; M.KC = 0;
			        if (z==57){
				    	box(x,y,xl,yl);
				    	temp = temp.substring(0,temp.length()-1); 
				    	temp = new String(temp);
				    	temp = temp+(new String("э"));
				    	Lib_cherryfont.format(temp,0);
			            Lib_cherryfont.drawtextwindow();
			            M.T.repaint();
				        M.T.serviceRepaints();
				        Thread.sleep(600);
						z = M.KC; M.KC = 0;
				        if (z==57){
				        	box(x,y,xl,yl);
					    	temp = temp.substring(0,temp.length()-1); 
					    	temp = new String(temp);
					    	temp = temp+(new String("ю"));
					    	Lib_cherryfont.format(temp,0);
				            Lib_cherryfont.drawtextwindow();
				            M.T.repaint();
					        M.T.serviceRepaints();
				            Thread.sleep(600);
				    		z = M.KC; M.KC = 0;
					        if (z==57){
					        	box(x,y,xl,yl);
						    	temp = temp.substring(0,temp.length()-1); 
						    	temp = new String(temp);
						    	temp = temp+(new String("я"));
						    	Lib_cherryfont.format(temp,0);
					            Lib_cherryfont.drawtextwindow();
					            M.T.repaint();
						        M.T.serviceRepaints();
					            Thread.sleep(600);
					    		z = M.KC; M.KC = 0;
						        if (z==57){
						        	box(x,y,xl,yl);
							    	temp = temp.substring(0,temp.length()-1); 
							    	temp = new String(temp);
							    	temp = temp+(char)57;
							    	Lib_cherryfont.format(temp,0);
						            Lib_cherryfont.drawtextwindow();
						            M.T.repaint();
							        M.T.serviceRepaints();
						            Thread.sleep(600);
						    		z = M.KC; M.KC = 0;
							        if (z==57){
							        	box(x,y,xl,yl);
								    	temp = temp.substring(0,temp.length()-1); 
								    	Lib_cherryfont.format(temp,0);
							            Lib_cherryfont.drawtextwindow();
							            M.T.repaint();
								        M.T.serviceRepaints();
								        do {z = M.KP;}while(z==57);
							        }			        	
						        }
					        }			        	
				        }
			        }			        	
		        }
				// 0
				if (z==48){
			    	box(x,y,xl,yl);
			    	// Key 0 gives a space, then character 13, then removal, as in upper case.
			    	temp = temp+(char)32;
			    	Lib_cherryfont.format(temp,0);
		            Lib_cherryfont.drawtextwindow();
		            M.T.repaint();
			        M.T.serviceRepaints();
			        int tempi;
			        do {tempi = M.KC; M.KC = 0;}while(tempi==48);
			        Thread.sleep(600);
					z = M.KC; M.KC = 0;
			        if (z==48){
				    	box(x,y,xl,yl);
				    	temp = temp.substring(0,temp.length()-1); 
				    	temp = new String(temp);
				    	temp = temp+(char)13;
				    	Lib_cherryfont.format(temp,0);
			            Lib_cherryfont.drawtextwindow();
			            M.T.repaint();
				        M.T.serviceRepaints();
				        Thread.sleep(600);
						z = M.KC; M.KC = 0;
				        if (z==48){
					    	box(x,y,xl,yl);
					    	temp = temp.substring(0,temp.length()-1); 
					    	Lib_cherryfont.format(temp,0);
				            Lib_cherryfont.drawtextwindow();
				            M.T.repaint();
					        M.T.serviceRepaints();
			            	do {z = M.KP;}while(z==48);
				        }			        	
			        }
		        }
				// Same delete rule as in the other blocks.
				if (((z==-8) | (z==-7) | (z==Canvas.KEY_STAR)) && (temp.length()>0)){
	    	    	box(x,y,xl,yl);
	    	    	temp = temp.substring(0,temp.length()-1); 
	    	    	temp = new String(temp);
	    	    	Lib_cherryfont.format(temp,0);
			        Lib_cherryfont.drawtextwindow();
			        M.T.repaint();
				    M.T.serviceRepaints();
	    	    	do {
					z = M.KC; M.KC = 0;
	    	    	} while(z==-8);
	    	    	Thread.sleep(600);
				}
				if (z==Canvas.KEY_POUND) {
					// Switches back to upper case for the next call; the upper-case block has
					// already been passed in this one.
					reg = 0;
					Thread.sleep(600);
					}
				if (temp.length()>startlen) {
			    	temp = temp.substring(0,temp.length()-1); 
			    	temp = new String(temp);
				}		
			}
		}
		// A last refresh shows temp after any trim, because the redraws inside the branches showed
		// it before the trim. It runs for every type, including a type that handles no keys.
		box(x,y,xl,yl);
    	Lib_cherryfont.format(temp,0);
        Lib_cherryfont.drawtextwindow();
        M.T.repaint();
        M.T.serviceRepaints();
		// When type is neither 0 nor 1, no key is handled and the text comes back as it was given.
		outstr = new String(temp);
		}
		
		// Returns the empty outstr when maxlen is not positive; otherwise returns the final temp.
		return outstr;
	}


	// Returns the nomer-th word terminated by a space.
	public static String getword(String txt, int nomer) throws Exception {
		// Walks txt with i02 as a 1-based position and returns the nomer-th run of characters
		// ended by a space, leaving the space itself out.
		String	stroka	= new String();
		String	word	= new String();
		String	buff	= new String();
		int		i02;
		// i01 counts words from 1 to nomer. Only the last word built is kept, because word is
		// cleared at the start of each pass.
		int i01 = 1;
		i02=1;
		for (i01=1 ; nomer>=i01; i01++){
			word=""; 
			stroka="";
			// When no character remains from i02, the word stays empty, so asking past the last
			// word returns "".
			if(i02<txt.length()){
				// Appends the character at i02 and looks at the one after it, stopping once that
				// one is a space. Example: for "12 345 " and nomer 2, the first pass builds "12"
				// and leaves i02 on the space, the skip below moves past it, and the second pass
				// builds "345". A space must follow the word; without one the look-ahead substring
				// runs past the end and throws.
				while(!((stroka).compareTo(String.valueOf((char)32)+"")==0)){
					buff=txt.substring(i02-1, i02);
					word=word+buff;
					stroka=txt.substring(i02, i02+1);
					i02=i02+1;
				}
			}
			// Skips the space that ended the word, so the next pass starts on the next word.
			i02=i02+1;
		}

		// Returns "" when nomer is 0 or less, because the loop never runs.
		return word;
	}
	
	
	// Returns the nomer-th word terminated by a '+'.
	public static String getplus(String txt, int nomer) throws Exception {
		// Same scan as getword, with '+' (code 43) as the terminator, which matches the '+' that
		// transcode puts after each code. Example: for "72+105+" and nomer 2 it returns "105".
		String	stroka	= new String();
		String	word	= new String();
		String	buff	= new String();
		int		i02;
		int i01 = 1;
		i02=1;
		for (i01=1 ; nomer>=i01; i01++){
			word=""; 
			stroka="";
			if(i02<txt.length()){
				// The look-ahead needs a '+' after the word, or substring throws at the end of
				// txt.
				while(!((stroka).compareTo(String.valueOf((char)43)+"")==0)){
					buff=txt.substring(i02-1, i02);
					word=word+buff;
					stroka=txt.substring(i02, i02+1);
					i02=i02+1;
				}
			}
			i02=i02+1;
		}

		return word;
	}
	
	// Appends the code of each character, each followed by '+'.
	public static String transcode(String txt) throws Exception {
		// Builds a string of decimal character codes, each followed by '+'. Example: "Hi" gives
		// "72+105+", and an empty txt gives "".
		String	raw		= new String();
		String	buff	= new String();
		int		x		= 0;
		int		u		= 0;
		int		ch		= 1;
		raw="";
		ch=1;
		// while(!(!(c))) behaves the same as while(c), so ch runs from 1 to txt.length().
		while(!(!(ch<=txt.length()))){
			// The space appended to txt is never reached, because ch stops at txt.length().
			// substring(ch-1, ch) reads the character at position ch.
			String Ablock;	Ablock=(txt+((char)32));
			buff=Ablock.substring(ch-1, ch);
			// Storing the char in an int makes the concatenation below write its code as decimal
			// digits rather than as the character.
			x=buff.charAt(0);
			u=x;
			String Ablock0;	Ablock0=raw+u;
			String Ablock1;	Ablock1=Ablock0+((char)43);
			raw=Ablock1;
			ch=ch+1;
		}
		
		return raw;
	}
	
	// Turns each space-terminated number back into a character.
	public static String detranscode(String txt) throws Exception {
		// Rebuilds text from space-terminated numbers. countsim gives how many spaces txt holds,
		// and each word up to that count goes through S.parseInt and a char cast.
		String	raw		= new String();
		String	word	= new String();
		String	rep		= new String();
		char	bkv;
		int		u		= 1;
		int		buffin;
		rep="";
		bkv=(char)0;
		// countsim is evaluated again on each pass, and getword rescans txt from the start for
		// every word, so the work grows with the square of the word count. Example: "72 105 " has
		// two spaces, so words 1 and 2 are read.
		while(!(!(u<=countsim(new String(txt),(char)32)))){
			word=getword(new String(txt),u);
			buffin=S.parseInt(new String(word));
			// The cast to char keeps the low 16 bits of the int.
			bkv=(char)buffin;
			
			rep=rep+bkv;
			u=u+1;
		}
		
		raw=rep;
		return raw;
	}
	
	// Counts how often the character b occurs in txt.
	public static int countsim(String txt, int b) throws Exception {
		// Counts the characters of txt equal to (char)b by comparing one-character substrings.
		// Example: countsim("a b c ", 32) returns 3, and an empty txt returns 0.
		int		u		= 0;
		String	buff	= new String();
		int		x		= 0;
		int		ch		= 1;
		ch=1;
		while(!(!(ch<=txt.length()))){
			// The padding space is never read, because ch stops at txt.length().
			String Ablock;	Ablock=(txt+((char)32));
			buff=Ablock.substring(ch-1, ch);
			if(((buff).compareTo(String.valueOf((char)b)+"")==0)){
				u=u+1;
			}
			
			ch=ch+1;
		}
		x=u;

		return x;
	}
	
	// Removes CR and LF characters.
	public static String denter(String text) throws Exception {
		// Copies text without its carriage returns (13) and line feeds (10). Example: "ab", CR,
		// LF, "cd" gives "abcd".
		String	raw		= new String();
		String	buff	= new String();
		int		u		= 0;
		int		ch		= 1;
		buff="";
		raw="";
		ch=1;
		while(!(!(ch<=text.length()))){
			String Ablock;	Ablock=(text+((char)32));
			u=(ch-1);
			buff=Ablock.substring(u, u+1);
			
			// Matching characters are skipped through the empty then-branch; every other character
			// is appended in order.
			if((((buff).compareTo(String.valueOf((char)13)+"")==0)) | (((buff).compareTo(String.valueOf((char)10)+"")==0))){
			}
			else{
				raw+=buff;
			}
			
			ch=ch+1;
		}
		return raw;
	}



	
	// Copies the header up to and including ')' plus one more character, then decodes the
	// transliterated body that follows, up to the '\r' terminator.
	public static String decode(String cherry) throws Exception{
// The scans below read cherry with a space appended, so a one- or two-character window that ends
// one past the last real character stays inside the string.
String knop;
String temtort;
String header;
String tort=new String();
String kek=new String();
// ruki is reused as a 1-based offset from en by all three loops.
int ruki=0;

int ruka=0;
// kek2 is 0 while single characters may be decoded and -1 during the two steps that cover a pair
// code. ruka counts those steps down.
int kek2=0;
do

{ruki++;
// Reads the character at en+ruki-1. A ')' must exist at or after en; without one the offset runs
// past the padded end and substring throws StringIndexOutOfBoundsException.
knop=new StringBuffer().append(cherry).append(" ").toString().substring(en+ruki-1,en+ruki);
temtort=new String(knop);

}
while(!(temtort.compareTo(")")==0));
// ruki is the 1-based offset of ')' from en, so the header ends one character past it. With ')'
// at en+3, ruki=4 and the header is five characters long; the space after it is the body's first
// character. ruka also serves as the starting value of the countdown that clears kek2 below.
ruka=ruki+2;
// The header is cut from cherry itself, so at least one character must follow the ')'.
header=new String(cherry.substring(en,ruka+en-1));

// The second scan restarts at en, so tort holds the header and the body through the first
// character 13. Only its length is used, as the bound of the decoding loop.
ruki=0;
do
{ruki++;
// A character 13 must follow en, or this read runs past the padded end and throws.
knop=new StringBuffer().append(cherry).append(" ").toString().substring(en+ruki-1,en+ruki);
temtort=new String(knop);

tort=new StringBuffer().append(tort).append(temtort).toString();
}
while(!(temtort.compareTo("" + (char)13)==0));	



// two-character codes set kek2 and skip single-character decoding until ruka counts down
for (ruki=ruka;tort.length()>=ruki; ruki++){	ruka--;

					// Reaching 0 clears the skip flag. A pair code sets ruka to 2, so the
					// iteration that matched it and the next one run with kek2 at -1, and the one
					// after that decodes single characters again. Before the first pair kek2 is
					// already 0, so the countdown from its starting value has no effect.
					if (ruka==0) kek2=0;

// Takes the characters at offsets ruki-1 and ruki from en. With ')' at en+3 the loop starts at
// ruki 6, so the first window covers en+5 and en+6, the first two body characters.
temtort=new StringBuffer().append(cherry).append(" ").toString().substring(ruki-1+en,ruki+en+1);

knop=new String(temtort);

// Digit codes such as "5q" append the digit without starting the skip. Neither the digit nor 'q'
// has a single-character entry below, so neither adds anything there. Example: a body of "5q"
// yields "5".
if (knop.compareTo("0q")==0) kek=new StringBuffer().append(kek).append("0").toString();
if (knop.compareTo("1q")==0) kek=new StringBuffer().append(kek).append("1").toString();
if (knop.compareTo("2q")==0) kek=new StringBuffer().append(kek).append("2").toString();
if (knop.compareTo("3q")==0) kek=new StringBuffer().append(kek).append("3").toString();
if (knop.compareTo("4q")==0) kek=new StringBuffer().append(kek).append("4").toString();
if (knop.compareTo("5q")==0) kek=new StringBuffer().append(kek).append("5").toString();
if (knop.compareTo("6q")==0) kek=new StringBuffer().append(kek).append("6").toString();
if (knop.compareTo("7q")==0) kek=new StringBuffer().append(kek).append("7").toString();
if (knop.compareTo("8q")==0) kek=new StringBuffer().append(kek).append("8").toString();
if (knop.compareTo("9q")==0) kek=new StringBuffer().append(kek).append("9").toString();

if (knop.compareTo(":)")==0){ ruka=2;
	kek2=-1;
	kek=new StringBuffer().append(kek).append("#").toString();
	
}

if (knop.compareTo(":(")==0){ ruka=2;
	kek2=-1;
	kek=new StringBuffer().append(kek).append("$").toString();}

if (knop.compareTo("!)")==0){ ruka=2;
	kek2=-1;
	kek=new StringBuffer().append(kek).append("%").toString();
	}

if (knop.compareTo(":R")==0){ ruka=2;
	kek2=-1;
	kek=new StringBuffer().append(kek).append("&").toString();
	
}

if (knop.compareTo(":!")==0){ ruka=2;
	kek2=-1;
	kek=new StringBuffer().append(kek).append("+").toString();
	
}

if (knop.compareTo("::")==0){ ruka=2;
	kek2=-1;
	kek=new StringBuffer().append(kek).append("=").toString();
	
}

if (knop.compareTo("((")==0){ ruka=2;
	kek2=-1;
	kek=new StringBuffer().append(kek).append("<").toString();
	
}

if (knop.compareTo("D!")==0){ ruka=2;
	kek2=-1;
	kek=new StringBuffer().append(kek).append(">").toString();
	
}

if (knop.compareTo("K!")==0){ ruka=2;
	kek2=-1;
	kek=new StringBuffer().append(kek).append("@").toString();
	
}

if (knop.compareTo("=P")==0){ ruka=2;
	kek2=-1;
	kek=new StringBuffer().append(kek).append("\u00a9").toString();
	
}

if (knop.compareTo("JJ")==0){ ruka=2;
	kek2=-1;
	kek=new StringBuffer().append(kek).append("\u0419").toString();
	
}

if (knop.compareTo("KH")==0){ ruka=2;
	kek2=-1;
	kek=new StringBuffer().append(kek).append("\u0425").toString();
	
}

if (knop.compareTo("CH")==0){ ruka=2;
	kek2=-1;
	kek=new StringBuffer().append(kek).append("\u0427").toString();
	
}

if (knop.compareTo("SH")==0){ ruka=2;
	kek2=-1;
	kek=new StringBuffer().append(kek).append("\u0428").toString();
	
}

if (knop.compareTo("HH")==0){ ruka=2;
	kek2=-1;
	kek=new StringBuffer().append(kek).append("\u0429").toString();
	
}

if (knop.compareTo("A!")==0){ ruka=2;
	kek2=-1;
	kek=new StringBuffer().append(kek).append("\u042a").toString();
	
}

if (knop.compareTo("EH")==0){ ruka=2;
	kek2=-1;
	kek=new StringBuffer().append(kek).append("\u042d").toString();
	
}

if (knop.compareTo("JU")==0){ ruka=2;
	kek2=-1;
	kek=new StringBuffer().append(kek).append("\u042e").toString();
	
}

if (knop.compareTo("JA")==0){ ruka=2;
	kek2=-1;
	kek=new StringBuffer().append(kek).append("\u042f").toString();
	
}

// These mixed forms are the ones translite writes for Ж, Й, Х, Ч, Ш, Щ, Ь, Э, Ю and Я.
if (knop.compareTo("Zh")==0){ ruka=2;
	kek2=-1;
	kek=new StringBuffer().append(kek).append("\u0416").toString();
	
}

if (knop.compareTo("Jj")==0){ ruka=2;
	kek2=-1;
	kek=new StringBuffer().append(kek).append("\u0419").toString();
	
}

if (knop.compareTo("Kh")==0){ ruka=2;
	kek2=-1;
	kek=new StringBuffer().append(kek).append("\u0425").toString();
	
}

if (knop.compareTo("Ch")==0){ ruka=2;
	kek2=-1;
	kek=new StringBuffer().append(kek).append("\u0427").toString();
	
}

if (knop.compareTo("Sh")==0){ ruka=2;
	kek2=-1;
	kek=new StringBuffer().append(kek).append("\u0428").toString();
	
}

if (knop.compareTo("Hh")==0){ ruka=2;
	kek2=-1;
	kek=new StringBuffer().append(kek).append("\u0429").toString();
	
}

if (knop.compareTo("O!")==0){ ruka=2;
	kek2=-1;
	kek=new StringBuffer().append(kek).append("\u042c").toString();
	
}

if (knop.compareTo("Eh")==0){ ruka=2;
	kek2=-1;
	kek=new StringBuffer().append(kek).append("\u042d").toString();
	
}

if (knop.compareTo("Ju")==0){ ruka=2;
	kek2=-1;
	kek=new StringBuffer().append(kek).append("\u042e").toString();
	
}

if (knop.compareTo("Ja")==0){ ruka=2;
	kek2=-1;
	kek=new StringBuffer().append(kek).append("\u042f").toString();
	
}

if (knop.compareTo("zh")==0){ ruka=2;
	kek2=-1;
	kek=new StringBuffer().append(kek).append("\u0436").toString();
	
}

if (knop.compareTo("jj")==0){ ruka=2;
	kek2=-1;
	kek=new StringBuffer().append(kek).append("\u0439").toString();
	
}

if (knop.compareTo("kh")==0){ ruka=2;
	kek2=-1;
	kek=new StringBuffer().append(kek).append("\u0445").toString();
	
}

if (knop.compareTo("ch")==0){ ruka=2;
	kek2=-1;
	kek=new StringBuffer().append(kek).append("\u0447").toString();
	
}

if (knop.compareTo("sh")==0){ ruka=2;
	kek2=-1;
	kek=new StringBuffer().append(kek).append("\u0448").toString();
	
}

if (knop.compareTo("hh")==0){ ruka=2;
	kek2=-1;
	kek=new StringBuffer().append(kek).append("\u0449").toString();
	
}

if (knop.compareTo("a!")==0){ ruka=2;
	kek2=-1;
	kek=new StringBuffer().append(kek).append("\u044a").toString();
	
}

if (knop.compareTo("o!")==0){ ruka=2;
	kek2=-1;
	kek=new StringBuffer().append(kek).append("\u044c").toString();
	
}

if (knop.compareTo("eh")==0){ ruka=2;
	kek2=-1;
	kek=new StringBuffer().append(kek).append("\u044d").toString();
	
}

if (knop.compareTo("yu")==0){ ruka=2;
	kek2=-1;
	kek=new StringBuffer().append(kek).append("\u044e").toString();
	
}

if (knop.compareTo("ya")==0){ ruka=2;
	kek2=-1;
	kek=new StringBuffer().append(kek).append("\u044f").toString();
	
}

// Latin letters come back from a digit and a symbol: '^' for 'a' and 'b', '%' for 'c' to 'l', '$'
// for 'm' to 'v', '#' for 'w' to 'z' and 'A' to 'F', '@' for 'G' to 'P', and '!' for 'Q' to 'Z'.
// Apart from 'a' and 'b', the digit within each symbol starts at 0 and then counts down from 9, so
// 'k' is "2%" and 'Q' is "0!".
if (knop.compareTo("2^")==0){ ruka=2;
	kek2=-1;
	kek=new StringBuffer().append(kek).append("a").toString();
	
}

if (knop.compareTo("1^")==0){ ruka=2;
	kek2=-1;
	kek=new StringBuffer().append(kek).append("b").toString();
	
}

if (knop.compareTo("0%")==0){ ruka=2;
	kek2=-1;
	kek=new StringBuffer().append(kek).append("c").toString();
	
}

if (knop.compareTo("9%")==0){ ruka=2;
	kek2=-1;
	kek=new StringBuffer().append(kek).append("d").toString();
	
}

if (knop.compareTo("8%")==0){ ruka=2;
	kek2=-1;
	kek=new StringBuffer().append(kek).append("e").toString();
	
}

if (knop.compareTo("7%")==0){ ruka=2;
	kek2=-1;
	kek=new StringBuffer().append(kek).append("f").toString();
	
}

if (knop.compareTo("6%")==0){ ruka=2;
	kek2=-1;
	kek=new StringBuffer().append(kek).append("g").toString();
	
}

if (knop.compareTo("5%")==0){ ruka=2;
	kek2=-1;
	kek=new StringBuffer().append(kek).append("h").toString();
	
}

if (knop.compareTo("4%")==0){ ruka=2;
	kek2=-1;
	kek=new StringBuffer().append(kek).append("i").toString();
	
}

if (knop.compareTo("3%")==0){ ruka=2;
	kek2=-1;
	kek=new StringBuffer().append(kek).append("j").toString();
	
}

if (knop.compareTo("2%")==0){ ruka=2;
	kek2=-1;
	kek=new StringBuffer().append(kek).append("k").toString();
	
}

if (knop.compareTo("1%")==0){ ruka=2;
	kek2=-1;
	kek=new StringBuffer().append(kek).append("l").toString();
	
}

if (knop.compareTo("0$")==0){ ruka=2;
	kek2=-1;
	kek=new StringBuffer().append(kek).append("m").toString();
	
}

if (knop.compareTo("9$")==0){ ruka=2;
	kek2=-1;
	kek=new StringBuffer().append(kek).append("n").toString();
	
}

if (knop.compareTo("8$")==0){ ruka=2;
	kek2=-1;
	kek=new StringBuffer().append(kek).append("o").toString();
	
}

if (knop.compareTo("7$")==0){ ruka=2;
	kek2=-1;
	kek=new StringBuffer().append(kek).append("p").toString();
	
}

if (knop.compareTo("6$")==0){ ruka=2;
	kek2=-1;
	kek=new StringBuffer().append(kek).append("q").toString();
	
}

if (knop.compareTo("5$")==0){ ruka=2;
	kek2=-1;
	kek=new StringBuffer().append(kek).append("r").toString();
	
}

if (knop.compareTo("4$")==0){ ruka=2;
	kek2=-1;
	kek=new StringBuffer().append(kek).append("s").toString();
	
}

if (knop.compareTo("3$")==0){ ruka=2;
	kek2=-1;
	kek=new StringBuffer().append(kek).append("t").toString();
	
}

if (knop.compareTo("2$")==0){ ruka=2;
	kek2=-1;
	kek=new StringBuffer().append(kek).append("u").toString();
	
}

if (knop.compareTo("1$")==0){ ruka=2;
	kek2=-1;
	kek=new StringBuffer().append(kek).append("v").toString();
	
}

if (knop.compareTo("0#")==0){ ruka=2;
	kek2=-1;
	kek=new StringBuffer().append(kek).append("w").toString();
	
}

if (knop.compareTo("9#")==0){ ruka=2;
	kek2=-1;
	kek=new StringBuffer().append(kek).append("x").toString();
	
}

if (knop.compareTo("8#")==0){ ruka=2;
	kek2=-1;
	kek=new StringBuffer().append(kek).append("y").toString();
	
}

if (knop.compareTo("7#")==0){ ruka=2;
	kek2=-1;
	kek=new StringBuffer().append(kek).append("z").toString();
	
}

if (knop.compareTo("6#")==0){ ruka=2;
	kek2=-1;
	kek=new StringBuffer().append(kek).append("A").toString();
	
}

if (knop.compareTo("5#")==0){ ruka=2;
	kek2=-1;
	kek=new StringBuffer().append(kek).append("B").toString();
	
}

if (knop.compareTo("4#")==0){ ruka=2;
	kek2=-1;
	kek=new StringBuffer().append(kek).append("C").toString();
	
}

if (knop.compareTo("3#")==0){ ruka=2;
	kek2=-1;
	kek=new StringBuffer().append(kek).append("D").toString();
	
}

if (knop.compareTo("2#")==0){ ruka=2;
	kek2=-1;
	kek=new StringBuffer().append(kek).append("E").toString();
	
}

if (knop.compareTo("1#")==0){ ruka=2;
	kek2=-1;
	kek=new StringBuffer().append(kek).append("F").toString();
	
}

if (knop.compareTo("0@")==0){ ruka=2;
	kek2=-1;
	kek=new StringBuffer().append(kek).append("G").toString();
	
}

if (knop.compareTo("9@")==0){ ruka=2;
	kek2=-1;
	kek=new StringBuffer().append(kek).append("H").toString();
	
}

if (knop.compareTo("8@")==0){ ruka=2;
	kek2=-1;
	kek=new StringBuffer().append(kek).append("I").toString();
	
}

if (knop.compareTo("7@")==0){ ruka=2;
	kek2=-1;
	kek=new StringBuffer().append(kek).append("J").toString();
	
}

if (knop.compareTo("6@")==0){ ruka=2;
	kek2=-1;
	kek=new StringBuffer().append(kek).append("K").toString();
	
}

if (knop.compareTo("5@")==0){ ruka=2;
	kek2=-1;
	kek=new StringBuffer().append(kek).append("L").toString();
	
}

if (knop.compareTo("4@")==0){ ruka=2;
	kek2=-1;
	kek=new StringBuffer().append(kek).append("M").toString();
	
}

if (knop.compareTo("3@")==0){ ruka=2;
	kek2=-1;
	kek=new StringBuffer().append(kek).append("N").toString();
	
}

if (knop.compareTo("2@")==0){ ruka=2;
	kek2=-1;
	kek=new StringBuffer().append(kek).append("O").toString();
	
}

if (knop.compareTo("1@")==0){ ruka=2;
	kek2=-1;
	kek=new StringBuffer().append(kek).append("P").toString();
	
}

if (knop.compareTo("0!")==0){ ruka=2;
	kek2=-1;
	kek=new StringBuffer().append(kek).append("Q").toString();
	
}

if (knop.compareTo("9!")==0){ ruka=2;
	kek2=-1;
	kek=new StringBuffer().append(kek).append("R").toString();
	
}

if (knop.compareTo("8!")==0){ ruka=2;
	kek2=-1;
	kek=new StringBuffer().append(kek).append("S").toString();
	
}

if (knop.compareTo("7!")==0){ ruka=2;
	kek2=-1;
	kek=new StringBuffer().append(kek).append("T").toString();
	
}

if (knop.compareTo("6!")==0){ ruka=2;
	kek2=-1;
	kek=new StringBuffer().append(kek).append("U").toString();
	
}

if (knop.compareTo("5!")==0){ ruka=2;
	kek2=-1;
	kek=new StringBuffer().append(kek).append("V").toString();
	
}

if (knop.compareTo("4!")==0){ ruka=2;
	kek2=-1;
	kek=new StringBuffer().append(kek).append("W").toString();
	
}

if (knop.compareTo("3!")==0){ ruka=2;
	kek2=-1;
	kek=new StringBuffer().append(kek).append("X").toString();
	
}

if (knop.compareTo("2!")==0){ ruka=2;
	kek2=-1;
	kek=new StringBuffer().append(kek).append("Y").toString();
	
}

if (knop.compareTo("1!")==0){ ruka=2;
	kek2=-1;
	kek=new StringBuffer().append(kek).append("Z").toString();
	
}

// The single-character table runs only while kek2 is 0, so neither character of a pair code is
// decoded again here. Characters with no entry, such as 'q' and the digits, add nothing.
if (kek2==0){

// Reads from cherry itself. When the loop runs, its last iteration reaches the character 13 that
// ended the body, and the table below copies it, so the decoded body ends with that character.
knop=new String(cherry.substring(ruki-1+en,ruki+en));

// Space and punctuation pass through unchanged, as they do in translite.
if (knop.compareTo(" ")==0) kek=new StringBuffer().append(kek).append(" ").toString();
if (knop.compareTo(".")==0) kek=new StringBuffer().append(kek).append(".").toString();
if (knop.compareTo(",")==0) kek=new StringBuffer().append(kek).append(",").toString();
if (knop.compareTo(":")==0) kek=new StringBuffer().append(kek).append(":").toString();
if (knop.compareTo("!")==0) kek=new StringBuffer().append(kek).append("!").toString();
if (knop.compareTo("(")==0) kek=new StringBuffer().append(kek).append("(").toString();
if (knop.compareTo(")")==0) kek=new StringBuffer().append(kek).append(")").toString();
if (knop.compareTo("?")==0) kek=new StringBuffer().append(kek).append("?").toString();
if (knop.compareTo("-")==0) kek=new StringBuffer().append(kek).append("-").toString();
if (knop.compareTo("=")==0) kek=new StringBuffer().append(kek).append("=").toString();
// Line feed and character 13 are kept as well.
if (knop.compareTo(""+(char)10)==0) kek=new StringBuffer().append(kek).append(""+(char)10).toString();
if (knop.compareTo(""+(char)13)==0) kek=new StringBuffer().append(kek).append(""+(char)13).toString();

if (knop.compareTo("A")==0) kek=kek+"\u0410";
if (knop.compareTo("B")==0) kek=kek+"\u0411";
if (knop.compareTo("V")==0) kek=kek+"\u0412";
if (knop.compareTo("G")==0) kek=kek+"\u0413";
if (knop.compareTo("D")==0) kek=kek+"\u0414";
if (knop.compareTo("E")==0) kek=kek+"\u0415";
if (knop.compareTo("Z")==0) kek=kek+"\u0417";
if (knop.compareTo("I")==0) kek=kek+"\u0418";
if (knop.compareTo("K")==0) kek=kek+"\u041a";
if (knop.compareTo("L")==0) kek=kek+"\u041b";
if (knop.compareTo("M")==0) kek=kek+"\u041c";
if (knop.compareTo("N")==0) kek=kek+"\u041d";
if (knop.compareTo("O")==0) kek=kek+"\u041e";
if (knop.compareTo("P")==0) kek=kek+"\u041f";
if (knop.compareTo("R")==0) kek=kek+"\u0420";
if (knop.compareTo("S")==0) kek=new StringBuffer().append(kek).append("\u0421").toString();
if (knop.compareTo("T")==0) kek=kek+"\u0422";
if (knop.compareTo("U")==0) kek=kek+"\u0423";
if (knop.compareTo("F")==0) kek=kek+"\u0424";
if (knop.compareTo("C")==0) kek=kek+"\u0426";
if (knop.compareTo("Y")==0) kek=kek+"\u042b";

if (knop.compareTo("a")==0) kek=kek+"\u0430";
if (knop.compareTo("b")==0) kek=kek+"\u0431";
if (knop.compareTo("v")==0) kek=kek+"\u0432";
if (knop.compareTo("g")==0) kek=kek+"\u0433";
if (knop.compareTo("d")==0) kek=kek+"\u0434";
if (knop.compareTo("e")==0) kek=kek+"\u0435";
if (knop.compareTo("z")==0) kek=kek+"\u0437";
if (knop.compareTo("i")==0) kek=kek+"\u0438";
if (knop.compareTo("k")==0) kek=kek+"\u043a";
if (knop.compareTo("l")==0) kek=kek+"\u043b";
if (knop.compareTo("m")==0) kek=kek+"\u043c";
if (knop.compareTo("n")==0) kek=kek+"\u043d";
if (knop.compareTo("o")==0) kek=kek+"\u043e";
if (knop.compareTo("p")==0) kek=kek+"\u043f";
if (knop.compareTo("r")==0) kek=kek+"\u0440";
if (knop.compareTo("s")==0) kek=kek+"\u0441";
if (knop.compareTo("t")==0) kek=kek+"\u0442";
if (knop.compareTo("u")==0) kek=kek+"\u0443";
if (knop.compareTo("f")==0) kek=kek+"\u0444";
if (knop.compareTo("c")==0) kek=kek+"\u0446";
if (knop.compareTo("y")==0) kek=kek+"\u044b";
}}

// Moves en past the block. The loop leaves ruki at tort.length()+1, so en becomes three past the
// character 13. Example: with en 10 and that character at 20, tort is 11 long, ruki ends at 12 and
// en becomes 23.
en=ruki+en+1;
// The header is returned unchanged in front of the decoded body.
header=new StringBuffer().append(header).append(kek).toString();
return new String(header);
	
	
}

	/**
	 * Rewrites text one character at a time through a fixed table. It
	 * keeps no state between calls.
	 */


  // encode
   public static String translite(String stroka_normal)
  throws Exception
  {
  // current holds the character under examination as a one-character string.
  String current="";

        String symbol="";

        String result="";
        String stroka_in=stroka_normal;
    String stroka_out;
        // k is a 1-based position, and each pass examines the character at k-1. The comparisons
        // below use no else, but the characters they test are all distinct, so at most one appends
        // per character. A character with no entry, such as ';', '+' or character 13, adds
        // nothing. Example: "Да 5" becomes "Da 5q".
        int k = 1;
        for(; stroka_in.length() >= k;)
        {
            symbol = stroka_in.substring(k - 1, k);
            current = new String(symbol);
            
            if( 0 == current.compareTo(String.valueOf('0')) ) {
                // Each digit becomes the digit plus 'q'. With the 'q' in place, a digit followed
                // by '!', '#', '$', '%', '@' or '^' cannot meet decode as a Latin-letter pair; a
                // bare "5!" would decode to 'V'.
                result += "0q";
            }
            
            if( 0 == current.compareTo(String.valueOf('1')) ) {
                result += "1q";
            }
            
            if( 0 == current.compareTo(String.valueOf('2')) ) {
                result += "2q";
            }
            
            if( 0 == current.compareTo(String.valueOf('3')) ) {
                result += "3q";
            }
            
            if( 0 == current.compareTo(String.valueOf('4')) ) {
                result += "4q";
            }
            
            if( 0 == current.compareTo(String.valueOf('5')) ) {
                result += "5q";
            }
            
            if( 0 == current.compareTo(String.valueOf('6')) ) {
                result += "6q";
            }
            
            if( 0 == current.compareTo(String.valueOf('7')) ) {
                result += "7q";
            }
            
            if( 0 == current.compareTo(String.valueOf('8')) ) {
                result += "8q";
            }
            
            if( 0 == current.compareTo(String.valueOf('9')) ) {
                result += "9q";
            }
            
            if( 0 == current.compareTo(String.valueOf(' ')) ) {
                // A space stays a space, and decode copies it back.
                result += " ";
            }
            
            if( 0 == current.compareTo(String.valueOf('a')) ) {
                // Lower-case Latin letters become the digit-and-symbol pairs that decode reads
                // back: 'a' is "2^", 'k' is "2%" and 'z' is "7#".
                result += "2^";
            }
            
            if( 0 == current.compareTo(String.valueOf('b')) ) {
                result += "1^";
            }
            
            if( 0 == current.compareTo(String.valueOf('c')) ) {
                result += "0%";
            }
            
            if( 0 == current.compareTo(String.valueOf('d')) ) {
                result += "9%";
            }
            
            if( 0 == current.compareTo(String.valueOf('e')) ) {
                result += "8%";
            }
            
            if( 0 == current.compareTo(String.valueOf('f')) ) {
                result += "7%";
            }
            
            if( 0 == current.compareTo(String.valueOf('g')) ) {
                result += "6%";
            }
            
            if( 0 == current.compareTo(String.valueOf('h')) ) {
                result += "5%";
            }
            
            if( 0 == current.compareTo(String.valueOf('i')) ) {
                result += "4%";
            }
            
            if( 0 == current.compareTo(String.valueOf('j')) ) {
                result += "3%";
            }
            
            if( 0 == current.compareTo(String.valueOf('k')) ) {
                result += "2%";
            }
            
            if( 0 == current.compareTo(String.valueOf('l')) ) {
                result += "1%";
            }
            
            if( 0 == current.compareTo(String.valueOf('m')) ) {
                result += "0$";
            }
            
            if( 0 == current.compareTo(String.valueOf('n')) ) {
                result += "9$";
            }
            
            if( 0 == current.compareTo(String.valueOf('o')) ) {
                result += "8$";
            }
            
            if( 0 == current.compareTo(String.valueOf('p')) ) {
                result += "7$";
            }
            
            if( 0 == current.compareTo(String.valueOf('q')) ) {
                result += "6$";
            }
            
            if( 0 == current.compareTo(String.valueOf('r')) ) {
                result += "5$";
            }
            
            if( 0 == current.compareTo(String.valueOf('s')) ) {
                result += "4$";
            }
            
            if( 0 == current.compareTo(String.valueOf('t')) ) {
                result += "3$";
            }
            
            if( 0 == current.compareTo(String.valueOf('u')) ) {
                result += "2$";
            }
            
            if( 0 == current.compareTo(String.valueOf('v')) ) {
                result += "1$";
            }
            
            if( 0 == current.compareTo(String.valueOf('w')) ) {
                result += "0#";
            }
            
            if( 0 == current.compareTo(String.valueOf('x')) ) {
                result += "9#";
            }
            
            if( 0 == current.compareTo(String.valueOf('y')) ) {
                result += "8#";
            }
            
            if( 0 == current.compareTo(String.valueOf('z')) ) {
                result += "7#";
            }
            
            if( 0 == current.compareTo(String.valueOf('A')) ) {
                // Capitals 'A' to 'F' continue the '#' group after 'z', so 'A' is "6#" and 'F' is
                // "1#".
                result += "6#";
            }
            
            if( 0 == current.compareTo(String.valueOf('B')) ) {
                result += "5#";
            }
            
            if( 0 == current.compareTo(String.valueOf('C')) ) {
                result += "4#";
            }
            
            if( 0 == current.compareTo(String.valueOf('D')) ) {
                result += "3#";
            }
            
            if( 0 == current.compareTo(String.valueOf('E')) ) {
                result += "2#";
            }
            
            if( 0 == current.compareTo(String.valueOf('F')) ) {
                result += "1#";
            }
            
            
            if( 0 == current.compareTo(String.valueOf('G')) ) {
                // Capitals 'G' to 'P' use '@' and 'Q' to 'Z' use '!'; within each group the digit
                // starts at 0 and then counts down from 9.
                result += "0@";
            }
            if( 0 == current.compareTo(String.valueOf('H')) ) {
                result += "9@";
            }
            if( 0 == current.compareTo(String.valueOf('I')) ) {
                result += "8@";
            }
            if( 0 == current.compareTo(String.valueOf('J')) ) {
                result += "7@";
            }
            if( 0 == current.compareTo(String.valueOf('K')) ) {
                result += "6@";
            }
            if( 0 == current.compareTo(String.valueOf('L')) ) {
                result += "5@";
            }
            if( 0 == current.compareTo(String.valueOf('M')) ) {
                result += "4@";
            }
            if( 0 == current.compareTo(String.valueOf('N')) ) {
                result += "3@";
            }
            if( 0 == current.compareTo(String.valueOf('O')) ) {
                result += "2@";
            }
            if( 0 == current.compareTo(String.valueOf('P')) ) {
                result += "1@";
            }
            if( 0 == current.compareTo(String.valueOf('Q')) ) {
                result += "0!";
            }
            if( 0 == current.compareTo(String.valueOf('R')) ) {
                result += "9!";
            }
            if( 0 == current.compareTo(String.valueOf('S')) ) {
                result += "8!";
            }
            if( 0 == current.compareTo(String.valueOf('T')) ) {
                result += "7!";
            }
            if( 0 == current.compareTo(String.valueOf('U')) ) {
                result += "6!";
            }
            if( 0 == current.compareTo(String.valueOf('V')) ) {
                result += "5!";
            }
            if( 0 == current.compareTo(String.valueOf('W')) ) {
                result += "4!";
            }
            if( 0 == current.compareTo(String.valueOf('X')) ) {
                result += "3!";
            }
            if( 0 == current.compareTo(String.valueOf('Y')) ) {
                result += "2!";
            }
            if( 0 == current.compareTo(String.valueOf('Z')) ) {
                result += "1!";
            }
            
            /* cyrillic symbols ===============*/
            if( 0 == current.compareTo("\u0410") ) {
                result += "A";
            }
            if( 0 == current.compareTo("\u0411") ) {
                result += "B";
            }
            if( 0 == current.compareTo("\u0412") ) {
                result += "V";
            }
            if( 0 == current.compareTo("\u0413") ) {
                result += "G";
            }
            if( 0 == current.compareTo("\u0414") ) {
                result += "D";
            }
            if( 0 == current.compareTo("\u0415") ) {
                result += "E";
            }
            if( 0 == current.compareTo("\u0401") ) {
                result += "E";
            }
            if( 0 == current.compareTo("\u0416") ) {
                result += "Zh";
            }
            if( 0 == current.compareTo("\u0417") ) {
                result += "Z";
            }
            if( 0 == current.compareTo("\u0418") ) {
                result += "I";
            }
            if( 0 == current.compareTo("\u0419") ) {
                result += "Jj";
            }
            if( 0 == current.compareTo("\u041a") ) {
                result += "K";
            }
            if( 0 == current.compareTo("\u041b") ) {
                result += "L";
            }
            if( 0 == current.compareTo("\u041c") ) {
                result += "M";
            }
            if( 0 == current.compareTo("\u041d") ) {
                result += "N";
            }
            if( 0 == current.compareTo("\u041e") ) {
                result += "O";
            }
            if( 0 == current.compareTo("\u041f") ) {
                result += "P";
            }
            if( 0 == current.compareTo("\u0420") ) {
                result += "R";
            }
            if( 0 == current.compareTo("\u0421") ) {
                result += "S";
            }
            if( 0 == current.compareTo("\u0422") ) {
                result += "T";
            }
            if( 0 == current.compareTo("\u0423") ) {
                result += "U";
            }
            if( 0 == current.compareTo("\u0424") ) {
                result += "F";
            }
            if( 0 == current.compareTo("\u0425") ) {
                result += "Kh";
            }
            if( 0 == current.compareTo("\u0426") ) {
                result += "C";
            }
            if( 0 == current.compareTo("\u0427") ) {
                result += "Ch";
            }
            if( 0 == current.compareTo("\u0428") ) {
                result += "Sh";
            }
            if( 0 == current.compareTo("\u0429") ) {
                result += "Hh";
            }
            
            if( 0 == current.compareTo("\u042a") ) {
                result += "A!";
            }
            if( 0 == current.compareTo("\u042b") ) {
                result += "Y";
            }
            if( 0 == current.compareTo("\u042c") ) {
                result += "O!";
            }
            if( 0 == current.compareTo("\u042d") ) {
                result += "Eh";
            }
            if( 0 == current.compareTo("\u042e") ) {
                result += "Ju";
            }
            if( 0 == current.compareTo("\u042f") ) {
                result += "Ja";
            }
            if( 0 == current.compareTo("\u0430") ) {
                // Lower-case Cyrillic mirrors the capitals with lower-case codes.
                result += "a";
            }
            if( 0 == current.compareTo("\u0431") ) {
                result += "b";
            }
            if( 0 == current.compareTo("\u0432") ) {
                result += "v";
            }
            if( 0 == current.compareTo("\u0433") ) {
                result += "g";
            }
            if( 0 == current.compareTo("\u0434") ) {
                result += "d";
            }
            if( 0 == current.compareTo("\u0435") ) {
                result += "e";
            }
            if( 0 == current.compareTo("\u0451") ) {
                result += "e";
            }
            if( 0 == current.compareTo("\u0436") ) {
                result += "zh";
            }
            if( 0 == current.compareTo("\u0437") ) {
                result += "z";
            }
            if( 0 == current.compareTo("\u0438") ) {
                result += "i";
            }
            if( 0 == current.compareTo("\u0439") ) {
                result += "jj";
            }
            if( 0 == current.compareTo("\u043a") ) {
                result += "k";
            }
            if( 0 == current.compareTo("\u043b") ) {
                result += "l";
            }
            if( 0 == current.compareTo("\u043c") ) {
                result += "m";
            }
            if( 0 == current.compareTo("\u043d") ) {
                result += "n";
            }
            if( 0 == current.compareTo("\u043e") ) {
                result += "o";
            }
            if( 0 == current.compareTo("\u043f") ) {
                result += "p";
            }
            if( 0 == current.compareTo("\u0440") ) {
                result += "r";
            }
            if( 0 == current.compareTo("\u0441") ) {
                result += "s";
            }
            if( 0 == current.compareTo("\u0442") ) {
                result += "t";
            }
            if( 0 == current.compareTo("\u0443") ) {
                result += "u";
            }
            if( 0 == current.compareTo("\u0444") ) {
                result += "f";
            }
            if( 0 == current.compareTo("\u0445") ) {
                result += "kh";
            }
            if( 0 == current.compareTo("\u0446") ) {
                result += "c";
            }
            if( 0 == current.compareTo("\u0447") ) {
                result += "ch";
            }
            if( 0 == current.compareTo("\u0448") ) {
                result += "sh";
            }
            if( 0 == current.compareTo("\u0449") ) {
                result += "hh";
            }
            if( 0 == current.compareTo("\u044a") ) {
                result += "a!";
            }
            if( 0 == current.compareTo("\u044b") ) {
                result += "y";
            }
            if( 0 == current.compareTo("\u044c") ) {
                result += "o!";
            }
            if( 0 == current.compareTo("\u044d") ) {
                result += "eh";
            }
            
            if( 0 == current.compareTo("\u044e") ) {
                result += "yu";
            }
            if( 0 == current.compareTo("\u044f") ) {
                result += "ya";
            }
            /* znaki pr pun symb */
            if( 0 == current.compareTo(String.valueOf('.')) ) {
                // Punctuation passes through as itself, and decode copies the same characters
                // back.
                result += ".";
            }
            if( 0 == current.compareTo(String.valueOf(',')) ) {
                result += ",";
            }
            if( 0 == current.compareTo(String.valueOf(':')) ) {
                result += ":";
            }
            if( 0 == current.compareTo(String.valueOf('!')) ) {
                result += "!";
            }
            
            if( 0 == current.compareTo(String.valueOf('(')) ) {
                result += "(";
            }
            if( 0 == current.compareTo(String.valueOf(')')) ) {
                result += ")";
            }
            if( 0 == current.compareTo(String.valueOf('?')) ) {
                result += "?";
            }
            
            if( 0 == current.compareTo(String.valueOf('-')) ) {
                result += "-";
            }
            if( 0 == current.compareTo(String.valueOf('=')) ) {
                result += "=";
            }
       
            // k advances on every pass, whether or not a table entry matched.
            k++;
        }
        // An empty input gives an empty result.
        stroka_out = new String(result);
        return(stroka_out);
  }


	
	

	/**
	 * Decodes ten consecutive blocks of textok. Java evaluates the + operands from left to right,
	 * so each decode call starts where the previous one left en, and the blocks come out in text
	 * order. If fewer than ten blocks follow, decode's search for ')' or for character 13 runs
	 * past the end and substring throws, leaving en at the start of the failing block.
	 */
	public static String detranslite(String textok) throws Exception
	{
		// The result is decode(textok) called ten times and concatenated in call order.
		String text1=decode(textok)+decode(textok)+decode(textok)
		+decode(textok)+decode(textok)+decode(textok)+decode(textok)
		+decode(textok)+decode(textok)+decode(textok);
		// Resets en so the next detranslite call starts at the beginning of its text.
		en=0;
		return text1;
	}

	/**
	 * Repeats textbox over the shared typed text until the key read from M.KP after a round maps
	 * to Canvas.FIRE, then returns the final text. The field's position, size, maxlen and type
	 * pass straight through to textbox.
	 */
	public static String edit(int x,int y,int width,int height,int maxlen,int type) throws Exception
	{
		String textok = new String ("");
		String code = new String ("");
		// Starting at 0, which is not Canvas.FIRE, makes the loop run at least once.
		int press1=0;
		// edit until the fire action is pressed; key 5 is kept as a raw key code
		while( (press1!=Canvas.FIRE? -1 : 0)!=0 )
		{
			// Each round starts from the previous round's result, so typing accumulates across
			// rounds.
			code = textbox(x,y,width,height,maxlen,type,typed);
			typed = new String(code);
			M.T.repaint();
			M.T.serviceRepaints();
			press1=M.KP;
			// Any other nonzero reading goes through M.T.getGameAction before the FIRE test. Key 5
			// skips that step; where getGameAction maps it to FIRE, a 5 pressed for text would
			// otherwise end the edit.
			if ( ((press1!=Canvas.KEY_NUM5)?-1:0) !=0 )
			{
				// A reading of 0 stays 0 instead of being passed to getGameAction.
				if (press1!=0) press1=M.T.getGameAction(press1);else press1=0;
			}
		}
		// typed carries the typed text between iterations. It is cleared on exit so the next
		// edit starts empty.
		textok = new String (typed);
		typed= new String("");
		return textok;
	}
	
	/**
	 * Shows ten smiley images in two rows of five, moves a highlight with the direction keys, and
	 * returns the text code of the smiley chosen with FIRE.
	 */
	public static String smile() throws Exception
	{
		String text = new String ("");

		// The array is first filled with 1×1 images; each slot is then replaced by its resource
		// below.
		Image smileimg[] = new Image[10];
		int r=0;
		// M.IC[0] serves as the loop counter and is left at 10 afterwards.
		M.IC[0]=0;
		do
		{
			smileimg[M.IC[0]]=Image.createImage(1,1);
			M.IC[0]++;
		}while ( (M.IC[0]<=9?0:-1)==0 );

		int lightred=0;

				// Image.createImage throws if a resource cannot be read, and the exception leaves
				// smile through its throws clause.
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
		// Clears a fixed 240×320 area to white.
		M.G.fillRect(0,0,240,320);
		// Anchor 20 is Graphics.TOP plus Graphics.LEFT, so each image's top-left corner sits at
		// the given point. Images are 10 pixels apart, at y 25 for the first row and y 35 for the
		// second.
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

		// The title is centred against M.I.getWidth(). For example, if that width is 240 and the
		// title measures 60, it is drawn from x 90 at y 2.
		Lib_cherryfont.drawstring("Смайлы",(M.I.getWidth()-Lib_cherryfont.textwidth("Смайлы"))/2,2);
		M.T.repaint();
		M.T.serviceRepaints();
		// wait until the key is released
		do {}while( (M.KP!=0?0:-1)==0  );

		r=0;
		// lightred is the selected smiley, numbered row by row: 1 to 5 on the top row and 6 to 10
		// below.
		lightred=1;
		do
		{
			M.G.setColor(255,255,255);
			M.G.fillRect(0,0,240,320);
			M.G.setColor(150,150,150);
			// The highlight is a 12×12 grey square starting 2 pixels above and to the left of the
			// selected image. It is drawn before the images so they appear on top of it.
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

			// A caption for the selected smiley is centred at y 60, in the same way as the title.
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
			// A nonzero key is turned into a game action, so the direction and FIRE tests below
			// follow the device's mapping; 0 stays 0.
			if (r!=0) r=M.T.getGameAction(r);else r=0;

			// Left and right move by one, and up and down move by a row of five. A move past
			// either end wraps by reset rather than by modulo: 8 down gives 13, reset to 1; 3 up
			// gives -2, set to 10; 1 left gives 0, set to 10.
			if ( ((r!=Canvas.LEFT)?0:-1)!=0 ) lightred-=1;
			if ( ((r!=Canvas.RIGHT)?0:-1)!=0 ) lightred+=1;
			if ( ((r!=Canvas.UP)?0:-1)!=0 ) lightred-=5;
			if ( ((r!=Canvas.DOWN)?0:-1)!=0 ) lightred+=5;
			if ( (lightred>10?-1:0)!=0 ) lightred=1;
			if ( (lightred<1?-1:0)!=0 ) lightred=10;

			// Each pass reads M.KP once and then pauses 100 ms, so a key that keeps reading
			// nonzero moves the highlight about once per pass.
			Thread.sleep(100);

		}while( (r!=Canvas.FIRE? -1 : 0)!=0  );

		// Maps the selection to its text code. Codes 1 to 3 and 5 to 7 (':)', ':(', '!)', ':!',
		// '::' and '((') are pairs that decode turns into '#', '$', '%', '+', '=' and '<'.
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




		// The wrap keeps lightred in 1 to 10, so one of the codes above is always returned.
		return text;
	}

	/**
	 * Shows a 200-character TextBox with send and smiley commands, and lets the smiley command
	 * append a code from smile. Once send is chosen, it draws img on M.T and returns the box text.
	 */
	public static String getmessage(Image img) throws Exception
	{
		String message = new String ("");
		Command MC;
		Command send;
		Command smiley;
		String smil = new String ("");
		// The box starts empty, accepts TextField.ANY input and holds up to 200 characters. Its
		// command listener is set to FW.fw.
		FW.textBox = new TextBox("Введите текст","",200,TextField.ANY);
		Display.getDisplay(FW.fw).setCurrent(FW.textBox); FW.current=FW.textBox;
		FW.textBox.setCommandListener(FW.fw);
		// The commands are compared with MC by reference below, so send and smiley must refer to
		// the objects added to the box on screen.
		send = new Command("Отправить", Command.SCREEN, 1);
		  FW.current.addCommand(send);
		smiley = new Command("Смайлы", Command.BACK, 1);
		  FW.current.addCommand(smiley);
		// wait for a command from the text box
		do { MC=FW.lastCommand; }while( (MC==null? -1 : 0)!=0 ); FW.lastCommand=null;
		// MC holds a command that has already been taken. The loop ends as soon as that command is
		// send, and after a smiley pick it waits for the next command.
		do
		{
			// Leaves at once when send was chosen, so a send on the first box skips the smiley
			// path entirely.
			if ( (MC==send? -1 : 0)!=0 ) break;
			if ( (MC==smiley? -1 : 0)!=0 )
			{
				// A blank Form is made current before the switch to M.T, and M.T stays current
				// while smile draws and reads keys.
				FW.form = new Form("");
				FW.form.setCommandListener(FW.fw); Display.getDisplay(FW.fw).setCurrent(FW.form); FW.current=FW.form;
				Display.getDisplay(FW.fw).setCurrent(M.T); FW.current=M.T;
				// The box text is saved before smile runs, because the box is replaced afterwards.
				// Example: 198 characters plus ':)' makes 200 and is kept; 199 characters plus
				// ':)' makes 201, and the smiley is left out.
				message = new String(FW.textBox.getString());
				smil = new String (smile());
				// A smiley that would take the text past the box's 200 characters is left out.
				if (message.length()+smil.length()<=200) message = new String(message+smil);
				Thread.sleep(100);
				// The text box is rebuilt with the smiley appended, so its text is saved first.
				FW.textBox = new TextBox("Введите текст",message,200,TextField.ANY);
				// The rebuilt box is shown with the same title, size and constraints, now holding
				// the text plus the smiley.
				Display.getDisplay(FW.fw).setCurrent(FW.textBox); FW.current=FW.textBox;
				FW.textBox.setCommandListener(FW.fw);
				// New command objects replace the old ones, so the reference comparisons that
				// follow match the commands on the rebuilt box.
				send = new Command("Отправить", Command.SCREEN, 1);
				  FW.current.addCommand(send);
				smiley = new Command("Смайлы", Command.BACK, 1);
				  FW.current.addCommand(smiley);
				// Waits for the next command on the rebuilt box and clears FW.lastCommand, so that
				// command is handled once.
				do { MC=FW.lastCommand; }while( (MC==null? -1 : 0)!=0 ); FW.lastCommand=null;
			}
		}while( (MC!=send? -1 : 0)!=0 );

		// Reads the text from the box that is current when send was chosen.
		message = new String(FW.textBox.getString());
		// Returns the display to M.T and draws img at the top-left corner (anchor 20) before the
		// repaint. A null img makes drawImage throw NullPointerException.
		Display.getDisplay(FW.fw).setCurrent(M.T); FW.current=M.T;
		M.G.drawImage(img,0,0,20);
		M.T.repaint();
		M.T.serviceRepaints();
		return message;
	}
}
