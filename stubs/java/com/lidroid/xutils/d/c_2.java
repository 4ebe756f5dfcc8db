// Stand-in for the xUtils request parameters: text fields and files (with their content type).
package com.lidroid.xutils.d;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class c_2 {

    /** A file field of a multipart upload. */
    public static final class FilePart {
        public final String name;
        public final File file;
        public final String contentType;

        FilePart(String name, File file, String contentType) {
            this.name = name;
            this.file = file;
            this.contentType = contentType;
        }
    }

    private final List<NameValuePair> fields = new ArrayList<NameValuePair>();
    private final List<FilePart> files = new ArrayList<FilePart>();

    /** Adds a text field. */
    public void d(String name, String value) {
        fields.add(new BasicNameValuePair(name, value));
    }

    /** Adds a file field sent with the given content type; a request with files is sent as multipart. */
    public void a(String name, File file, String contentType) {
        files.add(new FilePart(name, file, contentType));
    }

    /** The text fields, in the order added. */
    public List<NameValuePair> d() {
        return fields;
    }

    /** The file fields, in the order added. */
    public List<FilePart> files() {
        return files;
    }
}
