import java.util.Hashtable;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreNotFoundException;

/**
 * Text records in javax.microedition.rms stores. As MIDP has it, a store opened several times
 * closes with its last close (MicroEmulator closes it at the first); the opens are counted by the
 * store's name, as MicroEmulator's stores on disk give a new object at each open.
 */
public class RecordStoreHelper {

    private static Hashtable opened = new Hashtable();

    // creates the store when it does not exist
    public static RecordStore open(String name) throws Exception
    {
        RecordStore store = RecordStore.openRecordStore(name, true);
        Integer count = (Integer) opened.get(name);
        opened.put(name, new Integer(count == null ? 1 : count.intValue() + 1));
        return store;
    }

    public static void close(RecordStore store) throws Exception
    {
        String name = store.getName();
        int count = ((Integer) opened.get(name)).intValue() - 1;
        if (count > 0)
            opened.put(name, new Integer(count));
        else
        {
            opened.remove(name);
            store.closeRecordStore();
        }
    }

    // 1 for a store without records, else 0
    public static int isEmpty(RecordStore store) throws Exception
    {
        return store.getNumRecords() == 0 ? 1 : 0;
    }

    public static int getNextRecordId(RecordStore store) throws Exception
    {
        return store.getNextRecordID();
    }

    public static String getRecord(RecordStore store, int id) throws Exception
    {
        byte data[] = store.getRecord(id);
        return data == null ? "" : new String(data, "UTF-8");
    }

    public static int addRecord(RecordStore store, String text) throws Exception
    {
        byte data[] = text.getBytes("UTF-8");
        return store.addRecord(data, 0, data.length);
    }

    public static void setRecord(RecordStore store, String text, int id) throws Exception
    {
        byte data[] = text.getBytes("UTF-8");
        store.setRecord(id, data, 0, data.length);
    }

    public static void delete(String name) throws Exception
    {
        try
        {
            RecordStore.deleteRecordStore(name);
        }
        catch (RecordStoreNotFoundException e) { }
    }
}
