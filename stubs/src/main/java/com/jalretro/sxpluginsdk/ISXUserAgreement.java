// Stand-in for the host's plug-in SDK: told when the user agrees to the host's user agreement.
package com.jalretro.sxpluginsdk;

public interface ISXUserAgreement {
    void onAgreeUserAgreement();
}
