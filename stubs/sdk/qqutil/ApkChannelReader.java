// Stand-in for the Tencent QQ open SDK (com.tencent.open.utils.ApkExternalInfoTool); the SDK is not served by
// any registry. Reads the APK's zip comment and parses it as properties (e.g. channelNo).
package qqutil;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.Properties;

public final class ApkChannelReader {
    /** The zip file comment (end-of-central-directory record), or null when there is none. */
    public static byte[] readComment(RandomAccessFile file) throws IOException {
        long length = file.length();
        long stop = Math.max(0, length - 22 - 0xFFFF);
        for (long pos = length - 22; pos >= stop; pos--) {
            file.seek(pos);
            if (file.readInt() == 0x504b0506) {
                file.seek(pos + 20);
                int size = (file.read() & 0xFF) | ((file.read() & 0xFF) << 8);
                if (size == 0) {
                    return null;
                }
                byte[] comment = new byte[size];
                file.readFully(comment);
                return comment;
            }
        }
        return null;
    }

    public static final class ChannelInfo {
        public final Properties properties = new Properties();

        public void parse(byte[] comment) throws IOException {
            properties.load(new ByteArrayInputStream(comment));
        }
    }
}
