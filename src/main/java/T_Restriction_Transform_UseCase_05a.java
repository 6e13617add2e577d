/*
 * Offers restriction tables through Restrictions; the static map is created empty, and
 * getRestrictions returns that shared instance.
 */
import com.contivo.mixedruntime.model.Restrictions;

import java.util.HashMap;
import java.util.Map;

public class T_Restriction_Transform_UseCase_05a implements Restrictions {
	
	public static final Map<String, String[][]> RESTRICTIONS = new HashMap<String, String[][]>();
	
	@Override
	public Map<String, String[][]> getRestrictions(){
		return RESTRICTIONS;
	}
}
