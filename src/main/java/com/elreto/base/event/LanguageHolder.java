/*
 * Wraps one language setting model in a public field.
 */
package com.elreto.base.event;

import com.elreto.base.model.setting.Language;

public class LanguageHolder {

    public Language language;

    public LanguageHolder(Language language) {
        this.language = language;
    }

}
