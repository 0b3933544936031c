// Part of the stand-in for the app's server (stubs/backend, run by Backend), which cannot be had.
package backend;

import org.json.JSONArray;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Map;
import java.util.UUID;

/**
 * The donation (Bushi) endpoints: the item list, and orders of a logged-in user (token "lt") that
 * are created, handed to a payment (WXPAY or ALIPAY) and queried. No payment service is here, so
 * an order stays unpaid (status "0").
 */
final class BushiEndpoints {
    /** An order: its owner's token, item, count, amount in fen and status ("1" paid). */
    static final class Order {
        String token;
        String itemId;
        int count;
        long amount;
        volatile String status = "0";
        /** A paid square gift order's gifts have gone to the owner's balance. */
        boolean delivered;
    }

    /** The item catalogue: id, name, price in yuan. */
    private static final String[][] ITEMS = {
            {"1", "随喜", "1"}, {"2", "供灯", "6"}, {"3", "供花", "18"}, {"4", "供果", "36"},
            {"5", "护法", "66"}, {"6", "功德", "88"}, {"7", "吉祥", "168"}, {"8", "圆满", "288"}};

    static void register(Backend backend) {
        backend.endpoint("/api/bushi/list", params -> {
            JSONArray list = new JSONArray();
            for (String[] item : ITEMS) {
                list.put(new JSONObject().put("id", item[0]).put("special_name", item[1]).put("price", item[2]));
            }
            return list;
        });
        backend.endpoint("/api/order/create", params -> {
            AccountEndpoints.accountOf(backend, params.get("lt"));
            Order order = new Order();
            order.token = params.get("lt");
            order.itemId = params.get("id");
            order.count = Integer.parseInt(params.get("num"));
            order.amount = priceOf(order.itemId) * 100 * order.count;
            String orderId = UUID.randomUUID().toString().replace("-", "");
            backend.orders.put(orderId, order);
            return new JSONObject().put("order_id", orderId).put("amount", order.amount);
        });
        backend.endpoint("/api/order/pay", params -> {
            String orderId = params.get("order_id");
            Order order = orderOf(backend, params);
            String payContent;
            if ("WXPAY".equals(params.get("payment"))) {
                String resultUrl = backend.baseUrl() + "/h5/pay_result.html?order_id=" + orderId;
                // The prepay id ("wx" plus the order id) and the sign (the hex of a Java hashCode
                // of order id and amount) are made up here, unlike WeChat Pay, which issues the
                // prepay id itself and checks a sign made with the merchant key, so WeChat Pay
                // would not accept this request.
                payContent = new JSONObject()
                        .put("partnerid", "1900000000")
                        .put("prepayid", "wx" + orderId)
                        .put("noncestr", UUID.randomUUID().toString().replace("-", ""))
                        .put("timestamp", String.valueOf(System.currentTimeMillis() / 1000))
                        .put("package", "Sign=WXPay")
                        .put("sign", Integer.toHexString((orderId + order.amount).hashCode()))
                        .put("wx_result_url", Base64.getEncoder().encodeToString(resultUrl.getBytes(StandardCharsets.UTF_8)))
                        .toString();
            } else if ("ALIPAY".equals(params.get("payment"))) {
                payContent = "<html><body><form action=\"alipays://platformapi/startapp\" method=\"get\">"
                        + "<input type=\"hidden\" name=\"order_id\" value=\"" + orderId + "\">"
                        + "<input type=\"hidden\" name=\"total_amount\" value=\"" + order.amount / 100.0 + "\">"
                        + "</form><script>document.forms[0].submit();</script></body></html>";
            } else {
                throw new IllegalArgumentException("unknown payment " + params.get("payment"));
            }
            return new JSONObject().put("orderId", orderId).put("payContent", payContent);
        });
        backend.endpoint("/api/order/status", params ->
                new JSONObject().put("order_id", params.get("order_id")).put("status", orderOf(backend, params).status));
    }

    private static long priceOf(String itemId) {
        for (String[] item : ITEMS) {
            if (item[0].equals(itemId)) {
                return Long.parseLong(item[2]);
            }
        }
        if (itemId.startsWith(SquareEndpoints.ITEM)) {
            return Long.parseLong(SquareEndpoints.find(itemId.substring(SquareEndpoints.ITEM.length()))[2]);
        }
        throw new IllegalArgumentException("no item " + itemId);
    }

    private static Order orderOf(Backend backend, Map<String, String> params) {
        Order order = backend.orders.get(String.valueOf(params.get("order_id")));
        if (order == null || !order.token.equals(params.get("lt"))) {
            throw new IllegalArgumentException("no such order");
        }
        return order;
    }
}
