public class cherrytext {
	// Returns the nomer-th word terminated by a space.
	public static String getword(String txt, int nomer) throws Exception {
		String	stroka	= new String();
		String	word	= new String();
		String	buff	= new String();
		int		mar		= 0;
		int		i02;
		int i01 = 1;
		int i00 = 1;
		i02=1;
		// Each pass reads one word. i02 is a 1-based position, so substring(i02-1, i02) is the
		// current character, and the scan stops when the next one is a space. Example: getword("ab
		// cd ", 2) returns "cd".
		for (i01=1 ; nomer>=i01; i01++){
			word=""; 
			stroka="";
			// When fewer than two characters remain from i02, the word stays empty, so asking past
			// the last word returns "".
			if(i02+1<txt.length()){
				while(!((stroka).compareTo(String.valueOf((char)32)+"")==0)){
					buff=txt.substring(i02-1, i02);
					word=word+buff;
					stroka=txt.substring(i02, i02+1);
					i02=i02+1;
				}
			}
			// Skips the terminating space so the next pass starts on the following word.
			i02=i02+1;
		}

		return word;
	}
	
	
	// Returns the nomer-th word terminated by a '+'.
	public static String getplus(String txt, int nomer) throws Exception {
		String	stroka	= new String();
		String	word	= new String();
		String	buff	= new String();
		int		gc_yo	= 0;
		int		gc_ye	= 0;
		int		mar		= 0;
		int		i02;
		int i01 = 1;
		int i00 = 1;
		i02=1;
		for (i01=1 ; nomer>=i01; i01++){
			word=""; 
			stroka="";
			if(i02+1<txt.length()){
				// '+' is the separator transcode writes after each code.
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
	
	// Appends S.gc of each character, each followed by '+'.
	public static String transcode(String txt) throws Exception {
		String	stroka	= new String();
		String	raw		= new String();
		String	buff	= new String();
		int		x		= 0;
		int		u		= 0;
		int		ch		= 1;
		raw="";
		ch=1;
		while(!(!(ch<=txt.length()))){
			String Ablock;	Ablock=(txt+((char)32));
			buff=Ablock.substring(ch-1, ch);
			x=S.gc(new String(buff),0);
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
		String	stroka	= new String();
		String	raw		= new String();
		String	word	= new String();
		String	buff	= new String();
		String	rep		= new String();
		char	bkv;
		int		u		= 1;
		int		i08;
		int		buffin;
		rep="";
		bkv=(char)0;
		// Each space ends one number, so text after the last space is never read.
		while(!(!(u<=countsim(new String(txt),(char)32)))){
			word=getword(new String(txt),u);
			buffin=S.parseInt(new String(word));
			// The cast keeps the low 16 bits. Example: "65 66 " gives "AB".
			bkv=(char)buffin;
			
			rep=rep+bkv;
			u=u+1;
		}
		
		raw=rep;
		return raw;
	}
	
	// Counts how often the character b occurs in txt.
	public static int countsim(String txt, int b) throws Exception {
		int		u		= 0;
		String	stroka	= new String();
		String	nestoro	= new String();
		String	raw		= new String();
		String	buff	= new String();
		int		x		= 0;
		int		ch		= 1;
		ch=1;
		while(!(!(ch<=txt.length()))){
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
		String	stroka	= new String();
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
			
			if((((buff).compareTo(String.valueOf((char)13)+"")==0)) | (((buff).compareTo(String.valueOf((char)10)+"")==0))){
				raw=raw;
			}
			else{
				raw+=buff;
			}
			
			ch=ch+1;
		}
		return raw;
	}

}
