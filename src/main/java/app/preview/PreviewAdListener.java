package app.preview;

import j1.c_2;

/**
 * The fragment argument is not kept, and a(int) does nothing.
 */
public class PreviewAdListener extends c_2 {
    public PreviewAdListener(Cover10PreviewFragment fragment){

    }
    @Override
    public void a(int i) {
    }
}
