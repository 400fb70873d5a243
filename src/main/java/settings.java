/*
 * Runs a settings screen with Да/Нет rows for Sound, Vibra and Сброс, then applies the sound
 * choice. sett loads the Sound and Vibra flags from record 1 of their record stores, seeding "0"
 * into an empty store, and then repeats a draw, sleep and poll of MainCanvas.pressedKey that moves
 * the highlighted row and flips flags. Saving writes both flags back and may delete the "logp"
 * store. After the loop, the stored Sound value, read through getset, decides whether MusicPlayer
 * opens and starts the MIDI file or is stopped.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordStore;

public class settings
{
  public static void sett() throws Exception
  {
    // Option flags for the three rows, indexed by row number minus one: Sound, Vibra and the Сброс
    // row, where true means the Да column.
    boolean[] item = new boolean[3];
    boolean logic;
    Image imgbac = Image.createImage("/city.png");
    Image imgcard = Image.createImage("/good3.png");
    Image imgskull = Image.createImage("/scull.png");

    RecordStore rs1 = RecordStoreHelper.open("Sound");

    // a fresh store gets a default "0" record
    logic = (RecordStoreHelper.getNextRecordId(rs1) == 1);
    if (logic) {
      byte[] buffer = new byte[1];
      buffer[0] = '0';
      String nt = new String(buffer);

      RecordStoreHelper.addRecord(rs1, nt);
    }
    // Record 1 decides the flag: only the exact text "1" turns it on, so "0" or any other content
    // reads as off.
    String sbuf = RecordStoreHelper.getRecord(rs1, 1);

    byte[] buffer2 = new byte[1];
    buffer2[0] = '1';
    String tb = new String(buffer2);

    logic = sbuf.compareTo(tb) == 0;

    if (logic) {
      item[1 - 1] = true;
    }
    else {
      item[1 - 1] = false;
    }
    RecordStoreHelper.close(rs1);

    // The Vibra store goes through the same steps as Sound, with its own default record and the
    // same "1"-only test.
    RecordStore rs2 = RecordStoreHelper.open("Vibra");


    logic = (RecordStoreHelper.getNextRecordId(rs2) == 1);
    if (logic) {
      byte[] buffer = new byte[1];
      buffer[0] = '0';
      String nt = new String(buffer);

      RecordStoreHelper.addRecord(rs2, nt);
    }
    String sbuf2 = RecordStoreHelper.getRecord(rs2, 1);

    byte[] buffer3 = new byte[1];
    buffer3[0] = '1';
    String tb2 = new String(buffer3);

    logic = sbuf2.compareTo(tb2) == 0;

    if (logic) {
      item[2 - 1] = true;
    }
    else {
      item[2 - 1] = false;
    }
    RecordStoreHelper.close(rs2);

    // The reset row starts at Нет every time the screen opens and is never read from storage.
    item[3 - 1] = false;
    // choice is the highlighted row, kept within 1 to 3 by the clamp at the end of each pass.
    int choice = 1;
    int key;

    do {
      // The whole screen is redrawn on every pass, background first, so markers from the previous
      // pass are covered; anchor 20 is TOP|LEFT, so coordinates give the top-left corner.
      MainCanvas.graphics.drawImage(imgbac, 0, 0, 20);
      // Centred titles use as x half of the width left over after the text, passed through F.fI
      // and F.tI.
      Lib_cherryfont.drawstring("Настройки", F.tI(F.fI((MainCanvas.scr.getWidth() - Lib_cherryfont.textwidth("Настройки")) / 2)), 0);

      Lib_cherryfont.drawstring(" Сохранить", 0, MainCanvas.scr.getHeight() - 20);
      Lib_cherryfont.drawstring("Отмена", MainCanvas.scr.getWidth() - Lib_cherryfont.textwidth("Отмена "), MainCanvas.scr.getHeight() - 20);

      Lib_cherryfont.drawstring("Звук", F.tI(F.fI((MainCanvas.scr.getWidth() - Lib_cherryfont.textwidth("Звук")) / 2)), 40);
      Lib_cherryfont.drawstring("Вибро", F.tI(F.fI((MainCanvas.scr.getWidth() - Lib_cherryfont.textwidth("Вибро")) / 2)), 100);
      Lib_cherryfont.drawstring("Сброс", F.tI(F.fI((MainCanvas.scr.getWidth() - Lib_cherryfont.textwidth("Сброс")) / 2)), 160);

      Lib_cherryfont.drawstring("Да", 50, 60);
      Lib_cherryfont.drawstring("Нет", 160, 60);
      Lib_cherryfont.drawstring("Да", 50, 120);
      Lib_cherryfont.drawstring("Нет", 160, 120);
      Lib_cherryfont.drawstring("Да", 50, 180);
      Lib_cherryfont.drawstring("Нет", 160, 180);

      // Each row shows a marker over its Да column (x 20) or its Нет column (x 130). Unselected
      // rows use imgcard and the highlighted row uses imgskull. For choice 2 with Sound on and
      // Vibra off: card at (20,60), skull at (130,120), card at (130,180).
      if (choice != 1)
      if (item[1 - 1]) {
        MainCanvas.graphics.drawImage(imgcard, 20, 60, 20);
      } else {
        MainCanvas.graphics.drawImage(imgcard, 130 , 60, 20);
      }
      if (choice != 2)
      if (item[2 - 1]) {
        MainCanvas.graphics.drawImage(imgcard, 20, 120, 20);
      } else {
        MainCanvas.graphics.drawImage(imgcard, 130 , 120, 20);
      }
      if (choice != 3)
      if (item[3 - 1]) {
        MainCanvas.graphics.drawImage(imgcard, 20, 180, 20);
      } else {
        MainCanvas.graphics.drawImage(imgcard, 130 , 180, 20);
      }
      if (choice == 1)if (item[1 - 1]) {
        MainCanvas.graphics.drawImage(imgskull, 20, 60, 20);
      } else {
        MainCanvas.graphics.drawImage(imgskull, 130 , 60, 20);
      }
      if (choice == 2)
      if (item[2 - 1]) {
        MainCanvas.graphics.drawImage(imgskull, 20, 120, 20);
      } else {
        MainCanvas.graphics.drawImage(imgskull, 130 , 120, 20);
      }
      if (choice == 3)
      if (item[3 - 1]) {
        MainCanvas.graphics.drawImage(imgskull, 20, 180, 20);
      } else {
        MainCanvas.graphics.drawImage(imgskull, 130 , 180, 20);
      }


      // repaint plus serviceRepaints pushes the frame out before the pause; the 100 ms sleep sets
      // the polling rate, so a held key acts again on every pass.
      MainCanvas.gameCanvas.repaint();
      MainCanvas.gameCanvas.serviceRepaints();
      Thread.sleep(100L);

      key = MainCanvas.pressedKey;

      // Raw key -6 or the 0 key saves: each flag is written to record 1 of its store as "1" or
      // "0", a set reset flag deletes the "logp" store, and key becomes -7 so the loop ends.
      if ((key == -6) | (key == Canvas.KEY_NUM0)) {
        rs1 = RecordStoreHelper.open("Sound");
        if (item[1 - 1]) {
          byte[] b = new byte[1];
          b[0] = '1';
          String nt = new String(b);

          RecordStoreHelper.setRecord(rs1, nt, 1);
        }
        else {
          byte[] b = new byte[1];
          b[0] = '0';
          String nt1 = new String(b);

          RecordStoreHelper.setRecord(rs1, nt1, 1);
        }
        RecordStoreHelper.close(rs1);

        rs2 = RecordStoreHelper.open("Vibra");
        if (item[2 - 1]) {
          byte[] b = new byte[1];
          b[0] = '1';
          String nt = new String(b);

          RecordStoreHelper.setRecord(rs2, nt, 1);
        }
        else {
          byte[] b = new byte[1];
          b[0] = '0';
          String nt2 = new String(b);

          RecordStoreHelper.setRecord(rs2, nt2, 1);
        }
        RecordStoreHelper.close(rs2);

        if (item[3 - 1]) {
          RecordStoreHelper.delete("logp");
        }
        key = -7;
      }
      // A raw -7 ends the loop without writing anything, acting as cancel. Other non-zero codes
      // become game actions, and 0 means no key is down.
      if (key != -7)
      {
        if (key != 0) {
          key = MainCanvas.gameCanvas.getGameAction(key);
        } else {
          key = 0;
        }
      }
      // Only one action is handled per pass, so LEFT or RIGHT always index with a choice already
      // clamped to 1..3 by the previous pass.
      if (key == Canvas.UP) choice += -1;
      if (key == Canvas.DOWN) choice += 1;
      if (key == Canvas.LEFT) item[choice - 1] = true;
      if (key == Canvas.RIGHT) item[choice - 1] = false;

      // Example: choice 3 plus DOWN gives 4, clamped back to 3; choice 1 plus UP gives 0, clamped
      // to 1.
      if (choice > 3) choice = 3;
      if (choice < 1) choice = 1;


    }
    while (key != -7);
    // wait until the key that closed this screen is released, so the screen that follows does not
    // read it again
    while (MainCanvas.pressedKey != 0) { }

    // Music follows the stored Sound value rather than item, so after a cancel the previous
    // setting is applied again.
    if (getset("Sound") == 1) {
      {
        // -1 signals success; anything else shuts the app down
        if (MusicPlayer.open("/music.mid", "audio/midi") != -1) {
          FW.fw.destroyApp(true);
          Thread.currentThread().join();
          Thread.sleep(1000L);
        }

        // The loop count and start steps follow the same status rule as open.
        int status = MusicPlayer.setLoopCount(-1);
        if (status != -1) {
          FW.fw.destroyApp(true);
          Thread.currentThread().join();
          Thread.sleep(1000L);
        }
        status = MusicPlayer.start();
        if (status != -1) {
          FW.fw.destroyApp(true);
          Thread.currentThread().join();
          Thread.sleep(1000L);
        }
      }
    } else {
      // Any stored Sound value other than 1 leads here.
      MusicPlayer.stop();
    }
  }

  /**
   * Returns record 1 of the "Sound" or "Vibra" store through S.parseInt, adding a "0" record first
   * to an empty store; any other argument returns 0 without opening a store.
   */
  public static int getset(String arg) throws Exception
  {
    int ks = 0;

    if (arg.compareTo("Sound") == 0) {
      RecordStore rs1 = RecordStoreHelper.open("Sound");

      // A next record ID of 1 marks a store that has never had a record, the same test sett uses.
      if (RecordStoreHelper.getNextRecordId(rs1) == 1) {
        byte[] b = new byte[1];
        b[0] = '0';
        String nt = new String(b);

        RecordStoreHelper.addRecord(rs1, nt);
      }
      String sbuf = RecordStoreHelper.getRecord(rs1, 1);

      ks = S.parseInt(sbuf);
      RecordStoreHelper.close(rs1);
    }

    if (arg.compareTo("Vibra") == 0) {
      RecordStore rs1 = RecordStoreHelper.open("Vibra");

      if (RecordStoreHelper.getNextRecordId(rs1) == 1) {
        byte[] b = new byte[1];
        b[0] = '0';
        String nt = new String(b);

        RecordStoreHelper.addRecord(rs1, nt);
      }
      String sbuf = RecordStoreHelper.getRecord(rs1, 1);

      ks = S.parseInt(sbuf);
      RecordStoreHelper.close(rs1);
    }

    return ks;
  }
}
