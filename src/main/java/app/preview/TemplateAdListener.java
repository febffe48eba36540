package app.preview;

import j1.c_2;

/**
 * The fragment argument is ignored, and a(int) has an empty body.
 */
public class TemplateAdListener extends c_2 {
    public TemplateAdListener(Cover5PreviewFragment fragment){

    }
    @Override
    public void a(int i) {
    }
}
