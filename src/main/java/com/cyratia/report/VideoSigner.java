/*
 * Immutable pair of a guid and a ckey, fixed by the constructor and read through getters.
 */
package com.cyratia.report;

public class VideoSigner {
    private final String guid;
    private final String ckey;

    public VideoSigner(String guid, String ckey) {
        this.guid = guid;
        this.ckey = ckey;
    }

    public String getGuid() {
        return guid;
    }

    public String getCkey() {
        return ckey;
    }
}
