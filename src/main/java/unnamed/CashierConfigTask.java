/*
 * Supplies the cashier config by passing "cashier" and "main" to the inherited createConfig.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public final class CashierConfigTask extends BaseConfigTask {

	@Override
	protected final JSONObject getCashierConfig() throws JSONException {
		return createConfig("cashier", "main");
	}
	
}
