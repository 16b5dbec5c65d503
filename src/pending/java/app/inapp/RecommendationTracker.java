/*
 * Remembers which recommendation IDs were clicked for each product and reports recommendation
 * actions. recordClick adds the ID to the product's set, then logs a click through
 * sendRecommendationLog. That method has sendRecommendationEvent tag a mobile_recommendation_log
 * event, then queues its attribute map with putRecommendationLog. Every method catches and reports
 * its own exceptions.
 */
package app.inapp;

import com.useinsider.insider.Insider;
import com.useinsider.insider.InsiderEvent;
import com.useinsider.insider.InsiderProduct;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class RecommendationTracker {

  /**
   * Keyed by product ID; values are sets, so a repeated click on the same recommendation leaves
   * the set unchanged.
   */
  public ConcurrentHashMap<String, Set<Integer>> productRecommendations = new ConcurrentHashMap<>();

  public void recordClick(int recommendationId, InsiderProduct product) {
    try {
      String productId = product.getProductID();
      // Reuses the stored set, e.g. clicks on recommendations 3 then 7 for one product leave {3,
      // 7} under its ID.
      Set<Integer> existing = getRecommendationIds(product);
      if (existing == null) {
        existing = new HashSet<>();
      }
      existing.add(recommendationId);
      productRecommendations.put(productId, existing);
    } catch (Exception e) {
      try {
        Insider.Instance.putException(e);
      } catch (Exception e1) {
        Insider.Instance.putException(e1);
        return;
      }
    }

    // Reached after a failed map update too, provided reporting that failure did not throw, so the
    // click is still logged.
    try {
      sendRecommendationLog(recommendationId, "click",
          product);
    } catch (Exception e) {
      Insider.Instance.putException(e);
    }
  }

  public final void sendRecommendationEvent(int recommendationId, String event,
      InsiderProduct product) {
    try {
      ConcurrentHashMap<String, Object> attr = new ConcurrentHashMap<>();
      attr.put("recommendation_id", recommendationId);
      attr.put("action", event);
      InsiderEvent insiderEvent = Insider.Instance.tagEvent("mobile_recommendation_log");
      insiderEvent.addInternalParameters(attr);
      // A null product still sends the event, with only the ID and action as internal parameters.
      if (product != null) {
        insiderEvent.addInternalParameters(product.getProductSummary());
      }
      insiderEvent.build();
    } catch (Exception e) {
      Insider.Instance.putException(e);
    }
  }

  public final void sendRecommendationLog(int recommendationId, String event,
      InsiderProduct product) {
    try {
      ConcurrentHashMap<String, Object> attr = new ConcurrentHashMap<>();
      attr.put("recommendation_id", recommendationId);
      attr.put("action", event);
      if (product != null) {
        attr.put("product", product.getProductSummary());
        attr.put("product_id", product.getProductID());
        attr.put("name", product.getName());
        attr.put("price",
            product.getUnitPrice());
        attr.put("taxonomy",
            product.getTaxonomyString());
        attr.put("currency", product.getCurrency());
        attr.put("image_url",
            product.getImageURL());
      }
      // sendRecommendationEvent catches its own failures, so the attribute map is queued even if
      // tagging failed.
      sendRecommendationEvent(recommendationId, event, product);
      Insider.Instance.putRecommendationLog(attr);
    } catch (Exception e) {
      Insider.Instance.putException(e);
    }
  }

  public final Set<Integer> getRecommendationIds(InsiderProduct product) {
    try {
      // Null for a product with no recorded click, which recordClick turns into a new set.
      return productRecommendations.get(product.getProductID());
    } catch (Exception e) {
      Insider.Instance.putException(e);
      return null;
    }
  }

  public final boolean isRecommended(InsiderProduct product) {
    try {
      return productRecommendations.containsKey(product.getProductID());
    } catch (Exception e) {
      Insider.Instance.putException(e);
      return false;
    }
  }

  public RecommendationTracker() {
  }
}
