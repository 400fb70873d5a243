/*
 * Applies a reward of type kind (1 to 6) to the saved game text and shows it until a key is
 * pressed and released. It first writes "0" into record 1 of the "Save" store. It then draws the
 * background and a reward label, loads the game text with connection.load and raises one numeric
 * word of it. Finally it rebuilds an 11-word line joined with '+' and passes it to connection.save
 * until the call returns non-zero.
 */
import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordStore;

public class win
{
  public static void execute(int kind)
    throws Exception
  {
    // data and out start empty, but both are replaced by the loaded text before use.
    String data = new String();
    String out = new String();
    int ou = 0;
    String line;

    RecordStore rs = RecordStoreHelper.open("Save");

    // Both branches leave record 1 of the "Save" store holding "0": a fresh store has it added, an
    // existing one has it overwritten.
    boolean logic = (RecordStoreHelper.getNextRecordId(rs) == 1);
    if (logic) {
      byte[] by = new byte[1];
      by[0] = '0';
      String b = new String(by);

      RecordStoreHelper.addRecord(rs, b);
    }
    else {
      byte[] by = new byte[1];
      by[0] = '0';
      String b = new String(by);

      RecordStoreHelper.setRecord(rs, b, 1);
    }
    RecordStoreHelper.close(rs);

    Image img = Image.createImage("/city.png");
    MainCanvas.graphics.drawImage(img, 0, 0, 20);
    Lib_cherryfont.font(0);

    // One label per kind is drawn at (5,200), each matching the increment below: kinds 1 to 3 add
    // 2, kinds 4 to 6 add 1, and other kinds draw nothing.
    if (kind == 1)
      Lib_cherryfont.drawstring("+2 ЛЕЧЕНИЕ", 5, 200);
    if (kind == 2)
      Lib_cherryfont.drawstring("+2 ЗАЩИТА ГОЛОВЫ", 5, 200);
    if (kind == 3)
      Lib_cherryfont.drawstring("+2 КУБ ДУШ", 5, 200);
    if (kind == 4)
      Lib_cherryfont.drawstring("+1 СФЕРА ДУШ", 5, 200);
    if (kind == 5)
      Lib_cherryfont.drawstring("+1 БРОНЯ", 5, 200);
    if (kind == 6) {
      Lib_cherryfont.drawstring("+1 БЕРСЕРК", 5, 200);
    }
    // The frame is flushed before connection.load, so the label is already visible while loading
    // runs.
    MainCanvas.gameCanvas.repaint();
    MainCanvas.gameCanvas.serviceRepaints();

    // out first holds the loaded text. The kind branches replace it with the raised number; for a
    // kind outside 1 to 6 it stays as loaded and no save loop runs.
    out = connection.load();
    data = new String(out);

    // Kind k raises word k+4. Example: kind 1 with word 5 reading "3" gives ou 5 and out "5",
    // which lands as the fifth word of the rebuilt line.
    if (kind == 1) {
      ou = S.parseInt(cherrytext.getword(data, 5));
      ou += 2;

      // Appending the int to a StringBuffer gives its decimal text.
      String s = new StringBuffer().append(ou).toString();
      out = new String(s);
    }

    if (kind == 2) {
      ou = S.parseInt(cherrytext.getword(data, 6));
      ou += 2;

      String s = new StringBuffer().append(ou).toString();
      out = new String(s);
    }

    if (kind == 3) {
      ou = S.parseInt(cherrytext.getword(data, 7));
      ou += 2;

      String s = new StringBuffer().append(ou).toString();
      out = new String(s);
    }

    if (kind == 4) {
      ou = S.parseInt(cherrytext.getword(data, 8));
      ou += 1;

      String s = new StringBuffer().append(ou).toString();
      out = new String(s);
    }

    if (kind == 5) {
      ou = S.parseInt(cherrytext.getword(data, 9));
      ou += 1;

      String s = new StringBuffer().append(ou).toString();
      out = new String(s);
    }

    if (kind == 6) {
      ou = S.parseInt(cherrytext.getword(data, 10));
      ou += 1;

      String s = new StringBuffer().append(ou).toString();
      out = new String(s);
    }
    MainCanvas.gameCanvas.repaint();
    MainCanvas.gameCanvas.serviceRepaints();

    // rebuild the save line with the raised field and retry until it is stored
    if (kind == 1)
      do
        line = new String(cherrytext.getword(data, 1) + '+' + cherrytext.getword(data, 2) + '+' + cherrytext.getword(data, 3) + '+' + cherrytext.getword(data, 4) + '+' + out + '+' + cherrytext.getword(data, 6) + '+' + cherrytext.getword(data, 7) + '+' + cherrytext.getword(data, 8) + '+' + cherrytext.getword(data, 9) + '+' + cherrytext.getword(data, 10) + '+' + cherrytext.getword(data, 11) + "+0+e");
      // A save result of 0 repeats the call with an identical line built from unchanged data.
      // Loaded words 1 to 11 are copied except the raised one, anything after word 11 is dropped,
      // and the tail is always "+0+e".
      while (
        connection.save(line) == 0);
    if (kind == 2)
      do
        line = new String(cherrytext.getword(data, 1) + '+' + cherrytext.getword(data, 2) + '+' + cherrytext.getword(data, 3) + '+' + cherrytext.getword(data, 4) + '+' + cherrytext.getword(data, 5) + '+' + out + '+' + cherrytext.getword(data, 7) + '+' + cherrytext.getword(data, 8) + '+' + cherrytext.getword(data, 9) + '+' + cherrytext.getword(data, 10) + '+' + cherrytext.getword(data, 11) + "+0+e");
      while (
        connection.save(line) == 0);
    if (kind == 3)
      do
        line = new String(cherrytext.getword(data, 1) + '+' + cherrytext.getword(data, 2) + '+' + cherrytext.getword(data, 3) + '+' + cherrytext.getword(data, 4) + '+' + cherrytext.getword(data, 5) + '+' + cherrytext.getword(data, 6) + '+' + out + '+' + cherrytext.getword(data, 8) + '+' + cherrytext.getword(data, 9) + '+' + cherrytext.getword(data, 10) + '+' + cherrytext.getword(data, 11) + "+0+e");
      while (
        connection.save(line) == 0);
    if (kind == 4)
      do
        line = new String(cherrytext.getword(data, 1) + '+' + cherrytext.getword(data, 2) + '+' + cherrytext.getword(data, 3) + '+' + cherrytext.getword(data, 4) + '+' + cherrytext.getword(data, 5) + '+' + cherrytext.getword(data, 6) + '+' + cherrytext.getword(data, 7) + '+' + out + '+' + cherrytext.getword(data, 9) + '+' + cherrytext.getword(data, 10) + '+' + cherrytext.getword(data, 11) + "+0+e");
      while (
        connection.save(line) == 0);
    if (kind == 5)
      do

        line = new String(cherrytext.getword(data, 1) + '+' + cherrytext.getword(data, 2) + '+' + cherrytext.getword(data, 3) + '+' + cherrytext.getword(data, 4) + '+' + cherrytext.getword(data, 5) + '+' + cherrytext.getword(data, 6) + '+' + cherrytext.getword(data, 7) + '+' + cherrytext.getword(data, 8) + '+' + out + '+' + cherrytext.getword(data, 10) + '+' + cherrytext.getword(data, 11) + "+0+e");

      while (
        connection.save(line) == 0);
    if (kind == 6)
      do
        line = new String(cherrytext.getword(data, 1) + '+' + cherrytext.getword(data, 2) + '+' + cherrytext.getword(data, 3) + '+' + cherrytext.getword(data, 4) + '+' + cherrytext.getword(data, 5) + '+' + cherrytext.getword(data, 6) + '+' + cherrytext.getword(data, 7) + '+' + cherrytext.getword(data, 8) + '+' + cherrytext.getword(data, 9) + '+' + out + '+' + cherrytext.getword(data, 11) + "+0+e");
      while (
        connection.save(line) == 0);
    // The screen waits for a key to go down and then for it to come up, so the dismissing press is
    // fully released before returning; both loops spin without sleeping.
    do
    {
      logic = MainCanvas.pressedKey == 0;
    }
    while (logic);
    do
    {
      logic = MainCanvas.pressedKey != 0;
    }
    while (
      logic);
  }
}
