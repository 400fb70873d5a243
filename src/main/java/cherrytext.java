public class cherrytext {

	public static int en = 0;

	/**
	 * Being static, the case chosen with '#' outlasts this call and applies to the next one,
	 * whichever field it draws.
	 */
	public static int reg = 0; // 0 - upper case, 1 - lower case

	public static String textbox1 = new String();


	/**
	 * Draws the field as a filled light-grey rectangle with a grey border. It then sets the text
	 * area inside it.
	 */
	public static void box(int x, int y, int xl, int yl)throws Exception{
		
		M.G.setColor(240,240,240);
		M.G.fillRect(x,y,xl,yl);
		M.G.setColor(150,150,150);
		M.G.drawRect(x,y,xl,yl);
		// Insets the text area 3 pixels on each side. For example, x 10 and width 100 give a text
		// area starting at 13, 94 wide.
		Lib_cherryfont.textwindow(x+3,y,xl-6,yl);
	}	

	// Multi-tap text input: repeated presses of a digit key cycle through its characters.
	// Keys -8, -7 and * delete the last character, # switches between upper and lower case.
	public static String textbox(int x, int y, int xl, int yl, int maxlen, int type, String output)throws Exception{
		// Handles only the keys read during this one call and then returns the edited text. It
		// does not wait for entry to be finished. type 0 maps digits to Latin letters and type 1
		// to Cyrillic letters. maxlen caps the length.
		String outstr = new String();
		// With maxlen 0 or less, nothing is drawn and an empty string is returned, whatever output
		// holds.
		if (maxlen>0) {
		Lib_cherryfont.font(1);
		// The field is drawn before any key is handled, so it shows even when no key matches.
		box(x,y,xl,yl);
		Lib_cherryfont.drawtextwindow();
		M.T.repaint();
		M.T.serviceRepaints();

		// startlen keeps maxlen for the length check at the end of each case block.
		int startlen = maxlen;
		// output must not be null, because the String copy constructor throws NullPointerException
		// on null.
		String temp = new String(output);
		Lib_cherryfont.drawtextwindow();
		M.T.repaint();
		M.T.serviceRepaints();

		if(type==0){ // latin letters

		if (reg==0){ // upper case
			// z is read from M.KP once here. Later steps overwrite it with values from M.KC and
			// M.KP, so each check below tests the latest value, not necessarily the key that
			// started the call.
			int z = M.KP;
			// 1
			if (z==49){
		    	// Key 1 has no letters here. It appends '1' at once with no cycle. z stays 49
		    	// afterwards, so no later check in this call matches.
		    	box(x,y,xl,yl);
		    	temp = temp+(char)49;
		    	Lib_cherryfont.format(temp,0);
	            Lib_cherryfont.drawtextwindow();
	            M.T.repaint();
		        M.T.serviceRepaints();
		        int tempi;
		        // This drains M.KC, clearing it on each read, until a value other than 50 comes
		        // back. That way the press that started this block is not counted again as a
		        // second tap. The value that ends the loop is not kept either.
		        do {tempi = M.KC; M.KC = 0;}while(tempi==49);
		        // The 600 ms wait is the multi-tap window. Only a value present in M.KC when the
		        // wait ends moves the cycle on. A press of the same key after that begins a new
		        // character instead of changing this one.
		        Thread.sleep(600);
		    }
			// 2
			if (z==50){
		    	// Key 2 cycles A, B, C, 2 and then removes the character. Its last step does not
		    	// wait for the key to be released.
		    	box(x,y,xl,yl);
		    	temp = temp+(char)65;
		    	Lib_cherryfont.format(temp,0);
	            Lib_cherryfont.drawtextwindow();
	            M.T.repaint();
		        M.T.serviceRepaints();
		        int tempi;
		        do {tempi = M.KC; M.KC = 0;}while(tempi==50);
		        Thread.sleep(600);
				// From here z holds the value just taken from M.KC, not the key that started the
				// block. A different key caught during the 600 ms wait ends this cycle with the
				// current letter kept. It then falls through to any later check in this call that
				// matches it. For example, '3' starts the key-3 block, '#' toggles case, and -8,
				// -7 or '*' delete the letter just chosen. The value has already been cleared from
				// M.KC, so a key whose check lies earlier in the method is not acted on in this
				// call.
				z = M.KC; M.KC = 0;
		        if (z==50){
			    	box(x,y,xl,yl);
			    	// Each step first drops the last char, which is the letter this cycle put
			    	// there, and then appends the next one. Temp is never empty here, because the
			    	// step before always appended a char.
			    	temp = temp.substring(0,temp.length()-1); 
			    	temp = new String(temp);
			    	temp = temp+(char)66;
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
						    	box(x,y,xl,yl);
						    	// After the digit, one more tap removes the character. Temp is
						    	// then as it was before the key was pressed. For example, five
						    	// quick taps of '2' give A, B, C, 2, and then nothing.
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
		    	// Key 3 cycles D, E, F, 3 and then removes the character.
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
						    	// Blocks until M.KP no longer equals 51, so a held key does not
						    	// start a new cycle. z then holds the new M.KP value, which the
						    	// later checks in this call act on.
						    	do {z = M.KP;}while(z==51);
					        } 
				        }
			        }
		        }			    
	        }
			// 4
			if (z==52){
		    	// Key 4 cycles G, H, I, 4 and then removes the character.
		    	box(x,y,xl,yl);
		    	temp = temp+(char)71;
		    	Lib_cherryfont.format(temp,0);
	            Lib_cherryfont.drawtextwindow();
	            M.T.repaint();
		        M.T.serviceRepaints();
		        int tempi;
		        do {tempi = M.KC; M.KC = 0;}while(tempi==52);
		        Thread.sleep(600);
				// Keys 4 and 8 keep their window reads in k, so z stays 52. A different key caught
				// during these waits is not passed on to the later checks, and its value has
				// already been cleared from M.KC.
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
						    	// Waits on M.KP directly without changing z. z stays 52 until the
						    	// re-read below.
						    	while (M.KP==52) {}
					        } 
				        }
			        }
		        }			    
	        }
			// Re-reading M.KP here drops whatever value blocks 1 to 4 left in z. A key taken from
			// M.KC by those blocks reaches the checks below only if M.KP still equals it now. A
			// key held at this moment can start a second character in the same call.
			z = M.KP;
			// 5
			if (z==53){
		    	// Key 5 cycles J, K, L, 5 and then removes the character.
		    	box(x,y,xl,yl);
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
						    	do {z = M.KP;}while(z==53);
					        } 
				        }
			        }
		        }			    
	        }
			// 6
			if (z==54){
		    	// Key 6 cycles M, N, O, 6 and then removes the character.
		    	box(x,y,xl,yl);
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
		    	// Key 7 cycles P, Q, R, S, 7, one step more than most keys, and then removes the
		    	// character.
		    	box(x,y,xl,yl);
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
		    	// Key 8 cycles T, U, V, 8 and then removes the character.
		    	box(x,y,xl,yl);
		    	temp = temp+(char)84;
		    	Lib_cherryfont.format(temp,0);
	            Lib_cherryfont.drawtextwindow();
	            M.T.repaint();
		        M.T.serviceRepaints();
		        int tempi;
		        do {tempi = M.KC; M.KC = 0;}while(tempi==56);
		        Thread.sleep(600);
				// Same as key 4: reads go to k, so z stays 56 and nothing caught in these windows
				// reaches later checks.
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
			// Same reset after blocks 5 to 8. The checks for 9, 0, delete and '#' below see the
			// current M.KP value, not one left behind by those blocks.
			z = M.KP;
			// 9
			if (z==57){
		    	// Key 9 cycles W, X, Y, Z, 9 and then removes the character.
		    	box(x,y,xl,yl);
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
		    	// Key 0 appends '0' only. z stays 48, so the delete and '#' checks below do not
		    	// fire in this call.
		    	box(x,y,xl,yl);
		    	temp = temp+(char)48;
		    	Lib_cherryfont.format(temp,0);
	            Lib_cherryfont.drawtextwindow();
	            M.T.repaint();
		        M.T.serviceRepaints();
		        int tempi;
		        do {tempi = M.KC; M.KC = 0;}while(tempi==48);
		        Thread.sleep(600);
	        }
			// The length check keeps substring(0, length-1) from being called on an empty string,
			// which would throw. On empty text these keys do nothing. -8, -7 and 42 ('*') each
			// delete one character.
			if (((z==-8) | (z==-7) | (z==42)) && (temp.length()>0)){
    	    	box(x,y,xl,yl);
    	    	temp = temp.substring(0,temp.length()-1); 
    	    	temp = new String(temp);
    	    	Lib_cherryfont.format(temp,0);
		        Lib_cherryfont.drawtextwindow();
		        M.T.repaint();
			    M.T.serviceRepaints();
			    // Only repeated -8 values are drained here. The first other value stays in z, so a
			    // 35 read at this point toggles case in the check that follows.
			    do {
    	    	z = M.KC; M.KC = 0;
	        	}while(z==-8);
    	    	Thread.sleep(600);
			}
			// Because the lower-case block below is a separate if and not an else, setting reg to
			// 1 here makes that block run later in this same call, with its own fresh read of
			// M.KP. If M.KP still equals 35 then, the lower-case block sets reg straight back to
			// 0, so the case does not change.
			if (z==35) {
				reg = 1;
				// This pause is the only wait between setting reg and the lower-case block's read
				// of M.KP. If it is removed, that read comes at once after the '#' was handled.
				Thread.sleep(600);
				}
			// This removes only one character, the newest. For example, with maxlen 5, "HELLO"
			// plus a new 'A' gives "HELLOA", which is trimmed back to "HELLO". If the text grew by
			// more than one character in this call, or output was already longer than maxlen, the
			// result is still longer than maxlen after this step.
			if (temp.length()>startlen) {
		    	temp = temp.substring(0,temp.length()-1); 
		    	temp = new String(temp);
			}		
		}
		if (reg==1){ // lower case
			int z = M.KP;
			// 1
			if (z==49){
		    	// Key 1 appends '1' with no cycle, as in upper case.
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
		    	// Key 2 cycles a, b, c, 2 and then removes the character, with no wait for release
		    	// at the end.
		    	box(x,y,xl,yl);
		    	temp = temp+(char)97;
		    	Lib_cherryfont.format(temp,0);
	            Lib_cherryfont.drawtextwindow();
	            M.T.repaint();
		        M.T.serviceRepaints();
		        int tempi;
		        do {tempi = M.KC; M.KC = 0;}while(tempi==50);
		        Thread.sleep(600);
				// As in upper case, z now carries the last M.KC value to the checks that follow
				// this block.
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
		    	// Key 3 cycles d, e, f, 3 and then removes the character.
		    	box(x,y,xl,yl);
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
		    	// Key 4 cycles g, h, i, 4 and then removes the character.
		    	box(x,y,xl,yl);
		    	temp = temp+(char)103;
		    	Lib_cherryfont.format(temp,0);
	            Lib_cherryfont.drawtextwindow();
	            M.T.repaint();
		        M.T.serviceRepaints();
		        int tempi;
		        do {tempi = M.KC; M.KC = 0;}while(tempi==52);
		        Thread.sleep(600);
				// Reads go to k, so z stays 52 through this block.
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
			// Resets z to the current M.KP value, dropping anything carried from blocks 1 to 4.
			z = M.KP;
			// 5
			if (z==53){
		    	// Key 5 cycles j, k, l, 5 and then removes the character.
		    	box(x,y,xl,yl);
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
		    	// Key 6 cycles m, n, o, 6 and then removes the character.
		    	box(x,y,xl,yl);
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
		    	// Key 7 cycles p, q, r, s, 7 and then removes the character.
		    	box(x,y,xl,yl);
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
		    	// Key 8 cycles t, u, v, 8 and then removes the character.
		    	box(x,y,xl,yl);
		    	temp = temp+(char)116;
		    	Lib_cherryfont.format(temp,0);
	            Lib_cherryfont.drawtextwindow();
	            M.T.repaint();
		        M.T.serviceRepaints();
		        int tempi;
		        do {tempi = M.KC; M.KC = 0;}while(tempi==56);
		        Thread.sleep(600);
				// Reads go to k, so z stays 56 through this block.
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
			// Resets z to the current M.KP value, dropping anything carried from blocks 5 to 8.
			z = M.KP;
			// 9
			if (z==57){
		    	// Key 9 cycles w, x, y, z, 9 and then removes the character.
		    	box(x,y,xl,yl);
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
		    	// Key 0 appends '0' only, and z stays 48.
		    	box(x,y,xl,yl);
		    	temp = temp+(char)48;
		    	Lib_cherryfont.format(temp,0);
	            Lib_cherryfont.drawtextwindow();
	            M.T.repaint();
		        M.T.serviceRepaints();
		        int tempi;
		        do {tempi = M.KC; M.KC = 0;}while(tempi==48);
		        Thread.sleep(600);
	        }
			// Same delete rule as in upper case. On empty text these keys do nothing.
			if (((z==-8) | (z==-7) | (z==42)) && (temp.length()>0)){
    	    	box(x,y,xl,yl);
    	    	temp = temp.substring(0,temp.length()-1); 
    	    	temp = new String(temp);
    	    	Lib_cherryfont.format(temp,0);
		        Lib_cherryfont.drawtextwindow();
		        M.T.repaint();
			    M.T.serviceRepaints();
    	    	// Only -8 repeats are drained. The value left in z then reaches the '#' check.
    	    	do {
				z = M.KC; M.KC = 0;
    	    	} while(z==-8);
    	    	Thread.sleep(600);
			}
			// Setting reg to 0 here takes effect on the next call. The upper-case block for this
			// type has already been passed, so nothing else in this call reacts to the change.
			if (z==35) {
				reg = 0;
				Thread.sleep(600);
				}
			// Same single-character cap against startlen as in upper case.
			if (temp.length()>startlen) {
		    	temp = temp.substring(0,temp.length()-1); 
		    	temp = new String(temp);
			}		
		}
		}
		// Cyrillic mode gives key 1 punctuation and key 0 a space, where Latin mode gives digits.
		if(type==1){ // cyrillic letters

			if (reg==0){ // upper case
				int z = M.KP;
				// 1
				if (z==49){
			    	// Key 1 cycles '.', ',', '!', '?', ';', ':', '-', '1' and then removes the
			    	// character. The digit is reached only on the eighth tap, each within 600 ms
			    	// of the last.
			    	box(x,y,xl,yl);
			    	temp = temp+(char)46;
			    	Lib_cherryfont.format(temp,0);
		            Lib_cherryfont.drawtextwindow();
		            M.T.repaint();
			        M.T.serviceRepaints();
			        int tempi;
			        do {tempi = M.KC; M.KC = 0;}while(tempi==49);
			        Thread.sleep(600);
					// z now carries the last value taken from M.KC. A different key pressed within
					// the window ends this cycle and is handled by any later check in this call
					// that matches it.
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
											        // Waits until key 1 is released. z then holds the
											        // new M.KP value for the later checks.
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
			    	// Key 2 cycles А, Б, В, Г, 2 and then removes the character, with no wait for
			    	// release at the end.
			    	box(x,y,xl,yl);
			    	// Each Cyrillic letter is a single char, so the one-char removal in the next
			    	// step takes off exactly this letter.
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
			    	// Key 3 cycles Д, Е, Ж, З, 3 and then removes the character.
			    	box(x,y,xl,yl);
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
			    	// Key 4 cycles И, Й, К, Л, 4 and then removes the character.
			    	box(x,y,xl,yl);
			    	temp = temp+(new String("И"));
			    	Lib_cherryfont.format(temp,0);
		            Lib_cherryfont.drawtextwindow();
		            M.T.repaint();
			        M.T.serviceRepaints();
			        int tempi;
			        do {tempi = M.KC; M.KC = 0;}while(tempi==52);
			        Thread.sleep(600);
					// Reads go to k, so z stays 52 through this block.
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
				// Resets z to the current M.KP value. Keys caught in the windows of blocks 1 to 4
				// carry on only if still read here.
				z = M.KP;
				// 5
				if (z==53){
			    	// Key 5 cycles М, Н, О, П, 5 and then removes the character.
			    	box(x,y,xl,yl);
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
			    	// Key 6 cycles Р, С, Т, У, 6 and then removes the character.
			    	box(x,y,xl,yl);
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
			    	// Key 7 cycles Ф, Х, Ц, Ч, 7 and then removes the character.
			    	box(x,y,xl,yl);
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
			    	// Key 8 cycles Ш, Щ, Ъ, Ы, 8 and then removes the character.
			    	box(x,y,xl,yl);
			    	temp = temp+(new String("Ш"));
			    	Lib_cherryfont.format(temp,0);
		            Lib_cherryfont.drawtextwindow();
		            M.T.repaint();
			        M.T.serviceRepaints();
			        int tempi;
			        do {tempi = M.KC; M.KC = 0;}while(tempi==56);
			        Thread.sleep(600);
					// Reads go to k, so z stays 56 through this block.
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
				// Resets z to the current M.KP value before the checks for 9, 0, delete and '#'.
				z = M.KP;
				// 9
				if (z==57){
			    	// Key 9 cycles Ь, Э, Ю, Я, 9 and then removes the character.
			    	box(x,y,xl,yl);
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
			    	// Key 0 cycles a space, then character 13 (carriage return), and then removes
			    	// the character.
			    	box(x,y,xl,yl);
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
				    	// A second tap within the window replaces the space with character 13.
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
			            	// Waits for release of key 0 before the checks that follow. z then
			            	// holds the new M.KP value.
			            	do {z = M.KP;}while(z==48);
				        }			        	
			        }
		        }
				// Deletes one character when temp is not empty. -8, -7 and 42 ('*') are treated
				// alike.
				if (((z==-8) | (z==-7) | (z==42)) && (temp.length()>0)){
	    	    	box(x,y,xl,yl);
	    	    	temp = temp.substring(0,temp.length()-1); 
	    	    	temp = new String(temp);
	    	    	Lib_cherryfont.format(temp,0);
			        Lib_cherryfont.drawtextwindow();
			        M.T.repaint();
				    M.T.serviceRepaints();
	    	    	// Only -8 repeats are drained, and the remaining value goes on to the '#'
	    	    	// check.
	    	    	do {
					z = M.KC; M.KC = 0;
	    	    	} while(z==-8);
	    	    	Thread.sleep(600);
				}
				// Same as in Latin mode: the lower-case block below is a separate if, so setting
				// reg to 1 makes it run in this call with a fresh read of M.KP. A 35 still read
				// there sets reg back to 0.
				if (z==35) {
					reg = 1;
					// The only wait between this toggle and the lower-case block's read of M.KP.
					Thread.sleep(600);
					}
				// Drops only the newest character when the text is longer than startlen. Text that
				// grew by two or more in this call stays over the limit.
				if (temp.length()>startlen) {
			    	temp = temp.substring(0,temp.length()-1); 
			    	temp = new String(temp);
				}		
			}
			if (reg==1){ // lower case
				int z = M.KP;
				// 1
				if (z==49){
			    	// Key 1 cycles the same punctuation as in upper case, eight characters before
			    	// removal.
			    	box(x,y,xl,yl);
			    	temp = temp+(char)46;
			    	Lib_cherryfont.format(temp,0);
		            Lib_cherryfont.drawtextwindow();
		            M.T.repaint();
			        M.T.serviceRepaints();
			        int tempi;
			        do {tempi = M.KC; M.KC = 0;}while(tempi==49);
			        Thread.sleep(600);
					// z now carries the last M.KC value on to the later checks, as in upper case.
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
											        // Waits until key 1 is released. z then holds the
											        // new M.KP value for the later checks.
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
			    	// Key 2 cycles а, б, в, г, 2 and then removes the character, with no wait for
			    	// release at the end.
			    	box(x,y,xl,yl);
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
			    	// Key 3 cycles д, е, ж, з, 3 and then removes the character.
			    	box(x,y,xl,yl);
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
			    	// Key 4 cycles и, й, к, л, 4 and then removes the character.
			    	box(x,y,xl,yl);
			    	temp = temp+(new String("и"));
			    	Lib_cherryfont.format(temp,0);
		            Lib_cherryfont.drawtextwindow();
		            M.T.repaint();
			        M.T.serviceRepaints();
			        int tempi;
			        do {tempi = M.KC; M.KC = 0;}while(tempi==52);
			        Thread.sleep(600);
					// Reads go to k, so z stays 52 through this block.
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
				// Resets z to the current M.KP value, dropping anything carried from blocks 1 to
				// 4.
				z = M.KP;
				// 5
				if (z==53){
			    	// Key 5 cycles м, н, о, п, 5 and then removes the character.
			    	box(x,y,xl,yl);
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
			    	// Key 6 cycles р, с, т, у, 6 and then removes the character.
			    	box(x,y,xl,yl);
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
			    	// Key 7 cycles ф, х, ц, ч, 7 and then removes the character.
			    	box(x,y,xl,yl);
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
			    	// Key 8 cycles ш, щ, ъ, ы, 8 and then removes the character.
			    	box(x,y,xl,yl);
			    	temp = temp+(new String("ш"));
			    	Lib_cherryfont.format(temp,0);
		            Lib_cherryfont.drawtextwindow();
		            M.T.repaint();
			        M.T.serviceRepaints();
			        int tempi;
			        do {tempi = M.KC; M.KC = 0;}while(tempi==56);
			        Thread.sleep(600);
					// Reads go to k, so z stays 56 through this block.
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
				// Resets z to the current M.KP value before the checks for 9, 0, delete and '#'.
				z = M.KP;
				// 9
				if (z==57){
			    	// Key 9 cycles ь, э, ю, я, 9 and then removes the character.
			    	box(x,y,xl,yl);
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
			    	// Key 0 cycles a space, then character 13, and then removes the character, as
			    	// in upper case.
			    	box(x,y,xl,yl);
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
				// Same delete rule: one character, and only when temp is not empty.
				if (((z==-8) | (z==-7) | (z==42)) && (temp.length()>0)){
	    	    	box(x,y,xl,yl);
	    	    	temp = temp.substring(0,temp.length()-1); 
	    	    	temp = new String(temp);
	    	    	Lib_cherryfont.format(temp,0);
			        Lib_cherryfont.drawtextwindow();
			        M.T.repaint();
				    M.T.serviceRepaints();
	    	    	// Only -8 repeats are drained here.
	    	    	do {
					z = M.KC; M.KC = 0;
	    	    	} while(z==-8);
	    	    	Thread.sleep(600);
				}
				// As in Latin mode, the upper-case block has already run, so this toggle applies
				// from the next call on.
				if (z==35) {
					reg = 0;
					Thread.sleep(600);
					}
				// Same single-character cap against startlen.
				if (temp.length()>startlen) {
			    	temp = temp.substring(0,temp.length()-1); 
			    	temp = new String(temp);
				}		
			}
		}
		// Redraws from the final temp, so the field matches what is returned. This matters when
		// the length check removed a character after it had already been drawn.
		box(x,y,xl,yl);
    	Lib_cherryfont.format(temp,0);
        Lib_cherryfont.drawtextwindow();
        M.T.repaint();
        M.T.serviceRepaints();
		// When type is neither 0 nor 1, no key is handled and the text returned equals output.
		outstr = new String(temp);
		}
		
		return outstr;
	}
	
	
}
