package unnamed;

import java.io.File;

/**
 * A file's content, through FileBodies.
 */
public class FileUtils {

    public static byte[] readContent(File file) {
        return FileBodies.read(file);
    }
}
