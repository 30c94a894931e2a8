package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Reads and writes whole files.
 */
public class FileBodies {

    public static byte[] read(File file) {
        try (InputStream in = new FileInputStream(file)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            copy(in, out);
            return out.toByteArray();
        } catch (IOException e) {
            ErrorReporter.report("FileBodies.read", e);
            return new byte[0];
        }
    }

    public static byte[] create(File file) {
        return read(file);
    }

    public static boolean write(File file, InputStream in, boolean append) {
        createFile(file);
        try (OutputStream out = new FileOutputStream(file, append)) {
            copy(in, out);
            return true;
        } catch (IOException e) {
            ErrorReporter.report("FileBodies.write", e);
            return false;
        } finally {
            try {
                in.close();
            } catch (IOException ignored) {
            }
        }
    }

    /** Makes the file, and its folder, if they are missing. */
    public static boolean createFile(File file) {
        File dir = file.getParentFile();
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        try {
            return file.exists() || file.createNewFile();
        } catch (IOException e) {
            ErrorReporter.report("FileBodies.createFile", e);
            return false;
        }
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
    }
}
