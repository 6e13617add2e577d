/* Stand-in for the Contivo runtime's MessageInfo: written from the calls in this map, it does only what they need. */
package com.contivo.transform;

import java.util.Arrays;
import java.util.List;

public class MessageInfo {
    private final List<Tag> tags;

    public MessageInfo(Tag... tags) {
        this.tags = Arrays.asList(tags);
    }

    public boolean includesTag(Tag tag) {
        return tags.contains(tag);
    }
}
