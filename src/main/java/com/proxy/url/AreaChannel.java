/*
 * Holds an area and a channel string with a resolver reference, and renders them as one string
 * joined by decoded text.
 */
package com.proxy.url;

import com.StringDecoder;

class AreaChannel {
    final UrlResolver resolver;
    public String area;
    public String channel;

    public AreaChannel(UrlResolver resolver, String area, String channel) {
        this.resolver = resolver;
        this.area = area;
        this.channel = channel;
    }

    @Override
    public String toString() {
        return StringDecoder.decode(new byte[]{}, "") + this.area + StringDecoder.decode(new byte[]{}, "") + this.channel;
    }
}
