/*
 * Stand-in for com.github.barteksc.pdfviewer.PDFView, a renderer that draws through native pdfium, which cannot
 * load on the JVM: only the members PdfActivity calls. load() draws nothing.
 */
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.io.File;

public class PDFView extends FrameLayout {
    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Configurator fromFile(File file) {
        return new Configurator(file);
    }

    public class Configurator {
        private final File file;

        private Configurator(File file) {
            this.file = file;
        }

        public void load() {
        }
    }
}
