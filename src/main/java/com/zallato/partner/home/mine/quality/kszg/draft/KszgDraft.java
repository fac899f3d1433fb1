/*
 * An empty class with no fields or methods.
 */
package com.zallato.partner.home.mine.quality.kszg.draft;

public class KszgDraft {
}
