/*
 * Counts the bytes the multipart body writes and reports the running total, against the full
 * length, to the listener after every write.
 */
package synorel.taktak.tok.DetailVideoRecord;

import org.apache.http.entity.mime.MultipartEntity;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * A multipart form that reports each block it writes to the listener.
 */
public class ProgressMultipartEntity extends MultipartEntity {

    public final UploadProgressListener listener;

    public ProgressMultipartEntity(UploadProgressListener listener) {
        this.listener = listener;
    }

    @Override
    public void writeTo(OutputStream outstream) throws IOException {
        // The total is read once before writing starts, so every report uses the same denominator.
        long total = getContentLength();
        super.writeTo(new FilterOutputStream(outstream) {
            long transferred;

            @Override
            public void write(byte[] b, int off, int len) throws IOException {
                out.write(b, off, len);
                transferred += len;
                // Example: two 4096-byte blocks of an 8192-byte body report 4096, then 8192.
                listener.transferred(transferred, total);
            }

            @Override
            public void write(int b) throws IOException {
                out.write(b);
                // The byte is counted before the report, so after 9 bytes this call reports 10.
                listener.transferred(++transferred, total);
            }
        });
    }
}
