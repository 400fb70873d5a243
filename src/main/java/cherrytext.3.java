/**
 * Decodes Latin-transliterated lines into Cyrillic text. The only state kept between calls is the
 * static en, so each call continues where the previous one stopped, and callers must reset en
 * themselves to start over.
 */
public class cherrytext {

	// current read position inside the encoded text; advanced past each decoded block
	public static int en;
	
	// Copies the header up to and including ')' plus one more character, then decodes the
	// transliterated body that follows, up to the '\r' terminator.
	public static String decode(String cherry) throws Exception{
String knop;
String temtort;
String torttem;
String tort=new String();
String kek=new String();
int ruki=0;

int ruka=0;
int kek2=0;
do

{ruki++;
// Padding with a space lets the one-character window reach one position past the end. If no ')'
// follows en, the scan still runs off the padded string and throws
// StringIndexOutOfBoundsException.
knop=new StringBuffer().append(cherry).append(" ").toString().substring(en+ruki-1,en+ruki);
temtort=new String(knop);

}
while(!(temtort.compareTo(")")==0));
// ruki is the 1-based offset of ')' from en, so the header spans two characters past it. With ')'
// at en+3, ruki=4 and the header is six characters long. ruka also serves as the starting value of
// the countdown that clears kek2 below.
ruka=ruki+2;
torttem=new String(cherry.substring(en,ruka+en));

// This scan restarts at en, not after the header. So tort holds the header plus the body up to and
// including '\r', and its length is the end offset used as the loop bound. A missing '\r' throws
// the same way a missing ')' does.
ruki=0;
do
{ruki++;
knop=new StringBuffer().append(cherry).append(" ").toString().substring(en+ruki-1,en+ruki);
temtort=new String(knop);

tort=new StringBuffer().append(tort).append(temtort).toString();
}
while(!(temtort.compareTo("" + (char)13)==0));	



// two-character codes set kek2 and skip single-character decoding until ruka counts down
for (ruki=ruka;tort.length()>=ruki; ruki++){	ruka--;

					// kek2 returns to 0 two steps after the last pair match. Until then
					// single-character decoding is off, so both characters of a pair are consumed
					// only once; without this, "zh" would also emit the letter for 'z'.
					if (ruka==0) kek2=0;

// The two-character window is taken from the padded copy, so at the last offset the pair is the
// final character plus the space and cannot throw. Pairs are tested at every offset, including the
// second half of a matched pair, so "shh" yields the letters for both "sh" and "hh".
temtort=new StringBuffer().append(cherry).append(" ").toString().substring(ruki-1+en,ruki+en+1);

knop=new String(temtort);

// Digit codes leave kek2 alone. They rely on neither digits nor 'q' having a single-character
// mapping, so nothing extra is appended for either half.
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

// Each pair code appends its character and sets ruka=2 and kek2=-1. This suppresses the
// single-character step for this offset and the next one. It matters wherever the pair's
// characters are also single codes: ":)" must not also emit ':' and ')'.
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

if (knop.compareTo("Zh")==0){ ruka=2;
	kek2=-1;
	kek=new StringBuffer().append(kek).append("\u0416").toString();
	
}

// Mixed-case forms map to the same letters as the all-capital ones, so "Jj" and "JJ" both give
// U+0419.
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

// A digit followed by '^', '%', '$', '#', '@' or '!' encodes a Latin letter. This is how Latin
// text survives, since the single-character table produces only Cyrillic and punctuation.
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

// Any character missing from the table below is dropped without error, for example 'h', 'q', 'w',
// 'x' or a digit.
if (kek2==0){

knop=new String(cherry.substring(ruki-1+en,ruki+en));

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
// Line feed and '\r' pass through unchanged, so the terminator appears at the end of the decoded
// body.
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

// After the loop, ruki is tort.length()+1, so en lands three characters past the '\r'. With '\r'
// at offset 9 from en, tort.length() is 10, ruki is 11 and en advances by 12, skipping the '\r'
// and the two characters after it.
en=ruki+en+1;
// The header goes out undecoded, ahead of the decoded body.
torttem=new StringBuffer().append(torttem).append(kek).toString();
return new String(torttem);
	
	
}
	
	
	
	
	
}
