package app.io;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * The user service Shizuku starts in its own process (shell uid), so it can reach
 * /sdcard/Android/data of other packages with plain java.io.
 */
public class UserService extends IUserService.Stub {

    public UserService() {
    }

    /** An absent file counts as deleted. */
    @Override
    public boolean deleteFile(String path) {
        File file = new File(path);
        return !file.exists() || file.delete();
    }

    @Override
    public boolean writeText(String path, String content) {
        return writeBytes(content.getBytes(StandardCharsets.UTF_8), path);
    }

    /** Writes into an existing folder only, as the shell would: a missing folder fails the write. */
    @Override
    public boolean writeBytes(byte[] data, String path) {
        try (OutputStream out = new FileOutputStream(path)) {
            out.write(data);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /** Runs the command through sh and returns its standard output (null on failure). */
    @Override
    public String exec(String cmd) {
        try {
            Process process = Runtime.getRuntime().exec(new String[]{"sh", "-c", cmd});
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try (InputStream in = process.getInputStream()) {
                byte[] buffer = new byte[4096];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            }
            process.waitFor();
            return out.toString("UTF-8").trim();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
