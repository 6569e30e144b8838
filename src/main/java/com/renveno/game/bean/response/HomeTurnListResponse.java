/*
 * Wraps the turn/home response JSON: the turnPlays array is parsed once into TurnPlay records in
 * the constructor, while the other fields are read from the JSON on each call, giving 0 or an
 * empty string when missing.
 */
package com.renveno.game.bean.response;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class HomeTurnListResponse {
  /**
   * Serializable so a row can travel in an intent extra.
   */
  public record TurnPlay(String name) implements Serializable {
  }

  private final JSONObject json;
  private final List<TurnPlay> turnPlays = new ArrayList<>();

  public HomeTurnListResponse(JSONObject json) {
    this.json = json;
    JSONArray items = json.optJSONArray("turnPlays");
    // A missing array leaves the list empty; each entry must be a JSON object.
    for (int i = 0; items != null && i < items.length(); i++) {
      turnPlays.add(new TurnPlay(items.optJSONObject(i).optString("name")));
    }
  }

  public int getTotalIntegral() {
    return json.optInt("totalIntegral");
  }

  public String getRuleTip() {
    return json.optString("ruleTip");
  }

  public int getUnclaimedGifts() {
    return json.optInt("unclaimedGifts");
  }

  /**
   * Returns the live list, not a copy.
   */
  public List<TurnPlay> getTurnPlays() {
    return turnPlays;
  }
}
