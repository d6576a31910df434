package unnamed;

import com.calnolix.oopass.core.OoPassService;

import java.util.Comparator;
import java.util.Map;

/**
 * Orders the request parameters by name (String.compareTo), the order in which their names and
 * values enter the signature.
 */
public class ParamComparator implements Comparator<Map.Entry<String, Object>> {
	final OoPassService service;

	public ParamComparator(OoPassService service) {
		this.service = service;
	}

	@Override
	public int compare(Map.Entry<String, Object> lhs, Map.Entry<String, Object> rhs) {
		// Keys must not be null. Case matters: "B" sorts before "a".
		return lhs.getKey().compareTo(rhs.getKey());
	}
}
