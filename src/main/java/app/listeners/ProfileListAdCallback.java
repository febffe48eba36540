package app.listeners;

import com.talbebex.makemyresume.ProfileListActivity;

import j1.c_2;

public class ProfileListAdCallback extends c_2 {
    public ProfileListAdCallback(ProfileListActivity profileListActivity) {
    }

    @Override
    public void a(int i) {
    }
}
