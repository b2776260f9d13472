/*
 * Event holding either a typed search query or a picked map suggestion; each constructor sets one
 * of them and leaves the other null.
 */
package com.oblabex.partner.model.room;

import com.baidu.mapapi.search.sug.SuggestionResult;

public class MapSearchEvent {

    public MapSearchEvent( String query) {

        this.query = query;
    }
    public MapSearchEvent( SuggestionResult.SuggestionInfo mapSuggestion) {

        this.mapSuggestion = mapSuggestion;
    }

    public String query;

    public SuggestionResult.SuggestionInfo mapSuggestion;
}
