/**
 * Holds one static routine that rewrites text one character at a time through a fixed table. It
 * keeps no state between calls.
 */
public class cherrytext
{

  // encode
   public static String translite(String stroka_normal)
  throws Exception
  {
  // stroka_normal must not be null, because the length() call in the loop condition would throw
  // NullPointerException. Empty input skips the loop and returns "". The declared throws Exception
  // forces every caller to catch or declare it.
  String current="";

        String symbol="";

        String result="";
        String stroka_in=stroka_normal;
        int i = 0;
    String stroka_out;
        int k = 1;
        // k is 1-based, so character k sits at index k-1. The loop makes one pass per UTF-16 unit
        // while k <= length. Example: "b7 " takes three passes and yields "1^7q ".
        for(; stroka_in.length() >= k;)
        {
            // A character outside the Basic Multilingual Plane arrives here as two surrogate
            // halves. Neither half matches any branch, so both vanish from the output.
            symbol = stroka_in.substring(k - 1, k);
            current = new String(symbol);
            
            // There is no else between branches, so every comparison runs for each character. All
            // keys are distinct single characters, so at most one append happens per input
            // character. A character matching no key (tab, newline, ';', accented Latin letters)
            // adds nothing. Adding a key that already exists would make both appends fire.
            if( 0 == current.compareTo(String.valueOf('0')) ) {
                // Digits keep their value and gain the suffix "q", so "7" becomes "7q".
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
            
            // Space is copied unchanged, so word boundaries survive in the output.
            if( 0 == current.compareTo(String.valueOf(' ')) ) {
                result += " ";
            }
            
            // Each Latin letter becomes a digit plus a marker. a and b take "2^" and "1^". From c
            // on, runs of ten letters share one marker, with digits going 0 and then 9 down to 1:
            // c=0%, d=9%, up to l=1%. The markers then follow in the order $, #, @, !. Editing any
            // single entry breaks this cycle.
            if( 0 == current.compareTo(String.valueOf('a')) ) {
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
            
            // Uppercase A continues the # run begun by lowercase w..z: w=0#, x=9#, y=8#, z=7#,
            // A=6#, and so on down to F=1#.
            if( 0 == current.compareTo(String.valueOf('A')) ) {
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
                // Only these nine punctuation marks are copied unchanged: . , : ! ( ) ? - = . Any
                // other punctuation is dropped.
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
       
            k++;
        }
        stroka_out = new String(result);
        return(stroka_out);
  }
  
}
