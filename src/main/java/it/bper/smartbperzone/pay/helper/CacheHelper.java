package it.bper.smartbperzone.pay.helper;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutput;
import java.io.ObjectOutputStream;
import java.net.URLEncoder;

/**
 * Each key maps to one file in the app cache directory, named from the URL-encoded key plus ".srl"
 * and holding one string written with writeUTF.
 */
public class CacheHelper {

    /**
     * Restituisce il path della cartella temporanea per la cache dell'app
     *
     * @param context il context
     * @return la stringa che identifica il path della cartella temporanea per la cache dell'app
     */
    public static String getCacheDirectory(Context context) {
        return context.getCacheDir().getPath();
    }

    /**
     * Salva nella cache dell'app la chiave con il valore passato al metodo
     *
     * @param context il context
     * @param key     la chiave
     * @param value   il valore da salvare
     */
    public static void save(Context context, String key, String value) {
        try {
            // URL-encoding turns "/" and other path characters into escapes, so a key never points
            // into a subdirectory. retrieve and deleteChacheFile must build the name the same way
            // or entries stop matching.
            String filename = getCacheDirectory(context) + "/" + URLEncoder.encode(key, "UTF-8") + ".srl";
            File file = new File(filename);
            FileOutputStream fileOutputStream = new FileOutputStream(file);
            try {
                ObjectOutput objectOutput = new ObjectOutputStream(fileOutputStream);
                // writeUTF throws for strings whose encoded form exceeds 65535 bytes; the catch below
                // swallows that and no readable value is stored.
                objectOutput.writeUTF(value);
                objectOutput.close();
            } finally {
                fileOutputStream.close();
            }
        } catch (Exception e) {
            // Failures are only printed; the caller gets no sign that the value was not stored.
            e.printStackTrace();
        }
    }

    /**
     * Salva nella cache dell'app la chiave con il valore passato al metodo, utilizzando un suffisso per distinguere i valori salvati
     *
     * @param context il context
     * @param key     la chiave
     * @param value   il valore da salvare
     * @param suffix  suffisso aggiunto alla chiave con cui si salva su cache
     */
    public static void save(Context context, String key, String value, String suffix) {
        // The suffix is appended before encoding, so save(k, v, s) and save(k + s, v) write the
        // same file.
        save(context, key + suffix, value);
    }

    /**
     * Recupera il valore salvato nella cache dell'app con la chiave passato al metodo
     *
     * @param context il context
     * @param key     la chiave
     * @param suffix  suffisso aggiunto alla chiave con cui è stato salvato su cache
     * @return il valore associato a quella chiave nella cache dell'app oppure una stringa vuota nel caso in cui la chiave non è presente in cache
     */
    public static String retrieve(Context context, String key, String suffix) {
        return retrieve(context, key + suffix);
    }

    /**
     * Recupera il valore salvato nella cache dell'app con la chiave passato al metodo
     *
     * @param context il context
     * @param key     la chiave
     * @return il valore associato a quella chiave nella cache dell'app oppure una stringa vuota nel caso in cui la chiave non è presente in cache
     */
    @SuppressWarnings("ResultOfMethodCallIgnored")
    public static String retrieve(Context context, String key) {
        try {
            // A missing file or any read error yields an empty string, so a stored empty value
            // cannot be told apart from an absent key.
            String filename = context.getCacheDir() + "/" + URLEncoder.encode(key, "UTF-8") + ".srl";
            File file = new File(filename);
            if (file.exists()) {
                FileInputStream fileInputStream = new FileInputStream(file);
                try {
                    ObjectInputStream objectInputStream = new ObjectInputStream(fileInputStream);
                    String res = objectInputStream.readUTF();
                    objectInputStream.close();
                    return res;
                } finally {
                    fileInputStream.close();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Pulisce la cache dell'app
     *
     * @param context il context
     */
    public static void clearChache(Context context) {
        try {
            File cacheDir = context.getCacheDir();
            if (cacheDir != null && cacheDir.isDirectory()) {
                // Removes the cache directory itself along with everything in it, not only the
                // ".srl" files written here.
                deleteDir(cacheDir);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Elimina lo specifico un file memorizzato nella cache.
     *
     * @param context   il context
     * @param filename Il nome del file (viene codificato tramite URLEncoder)
     */
    @SuppressWarnings("ResultOfMethodCallIgnored")
    public static void deleteChacheFile(Context context, String filename) {
        try {
            // Encoded the same way as in save, so pass the raw key, not the name of the file on
            // disk.
            filename = URLEncoder.encode(filename, "UTF-8");
            String deleteChacheFile = context.getCacheDir() + "/" + filename + ".srl";
            File file = new File(deleteChacheFile);
            if (file.exists()) {
                file.delete();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Elimina la directory passata al metodo
     *
     * @param dir La directory da eliminare
     */
    public static boolean deleteDir(File dir) {
        // Children are deleted before their parent because a non-empty directory cannot be
        // removed. Stops at the first failure and leaves the rest in place. A plain file is simply
        // deleted.
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            for (String child : children) {
                boolean success = deleteDir(new File(dir, child));
                if (!success) {
                    return false;
                }
            }
        }
        return dir.delete();
    }
}
