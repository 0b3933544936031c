package com.sh.sdk.shareinstall.listener;

/** Stand-in for ShareInstall's listener: gets the install parameters. */
public interface AppGetInstallListener {
    void onGetInstallFinish(String value);
}
