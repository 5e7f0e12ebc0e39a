/*
 * Defines the parameter vocabulary for paged, sorted and filtered searches, plus findAllByParams,
 * which takes a parameter map and an entity class and returns a Page of that type. The constants
 * name the request parameters, the operator symbols, and the default page and size. API_FILTERABLE
 * gathers the reserved parameter names. All fields are implicitly public static final because they
 * are declared in an interface.
 */
package com.evtevel.arquitecture.repository;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.springframework.data.domain.Page;

public interface AdvancedSearchRepositoryHelper {

	/**
	 * A comma separates several values inside one parameter.
	 */
	String PARAM_SEPARATOR = ",";
	String PAGE_PARAM = "page";
	String SIZE_PARAM = "size";
	String SORT_PARAM = "sort";
	String FIELDS_PARAM = "fields";
	String FILTER_PARAM = "filter";
	/**
	 * Each operator is a single character.
	 */
	String EQUALS_PARAM = ":";
	String NEGATION_PARAM = "!";
	String GREATER_THAN_PARAM = ">";
	String LESS_THAN_PARAM = "<";
	String LIKE_PARAM = "~";
	/**
	 * Spring Data page indexes start at zero, so the default 0 is the first page, with 10 items
	 * per page.
	 */
	Integer PAGE_DEFAULT = 0;
	Integer SIZE_DEFAULT = 10;

	/**
	 * Five pairs of regular expression character classes, each starting with the plain letter a,
	 * e, i, o or u in turn; Arrays.asList gives a fixed-size list, so adding or removing entries
	 * throws.
	 */
	List<String[]> replacements = Arrays.asList(new String[][] { {
			"[a\u24d0\uff41\u1e9a\u00e0\u00e1\u00e2\u1ea7\u1ea5\u1eab\u1ea9\u00e3\u0101\u0103\u1eb1\u1eaf\u1eb5\u1eb3\u0227\u01e1\u00e4\u01df\u1ea3\u00e5\u01fb\u01ce\u0201\u0203\u1ea1\u1ead\u1eb7\u1e01\u0105\u2c65\u0250]",
			"[a\u24d0\uff41\u1e9a\u00e0\u00e1\u00e2\u1ea7\u1ea5\u1eab\u1ea9\u00e3\u0101\u0103\u1eb1\u1eaf\u1eb5\u1eb3\u0227\u01e1\u00e4\u01df\u1ea3\u00e5\u01fb\u01ce\u0201\u0203\u1ea1\u1ead\u1eb7\u1e01\u0105\u2c65\u0250]" },
			{ "[e\u24d4\uff45\u00e8\u00e9\u00ea\u1ec1\u1ebf\u1ec5\u1ec3\u1ebd\u0113\u1e15\u1e17\u0115\u0117\u00eb\u1ebb\u011b\u0205\u0207\u1eb9\u1ec7\u0229\u1e1d\u0119\u1e19\u1e1b\u0247\u025b\u01dd]",
					"[e\u24d4\uff45\u00e8\u00e9\u00ea\u1ec1\u1ebf\u1ec5\u1ec3\u1ebd\u0113\u1e15\u1e17\u0115\u0117\u00eb\u1ebb\u011b\u0205\u0207\u1eb9\u1ec7\u0229\u1e1d\u0119\u1e19\u1e1b\u0247\u025b\u01dd]" },
			{ "[i\u24d8\uff49\u00ec\u00ed\u00ee\u0129\u012b\u012d\u00ef\u1e2f\u1ec9\u01d0\u0209\u020b\u1ecb\u012f\u1e2d\u0268\u0131]",
					"[i\u24d8\uff49\u00ec\u00ed\u00ee\u0129\u012b\u012d\u00ef\u1e2f\u1ec9\u01d0\u0209\u020b\u1ecb\u012f\u1e2d\u0268\u0131]" },
			{ "[o\u24de\uff4f\u00f2\u00f3\u00f4\u1ed3\u1ed1\u1ed7\u1ed5\u00f5\u1e4d\u022d\u1e4f\u014d\u1e51\u1e53\u014f\u022f\u0231\u00f6\u022b\u1ecf\u0151\u01d2\u020d\u020f\u01a1\u1edd\u1edb\u1ee1\u1edf\u1ee3\u1ecd\u1ed9\u01eb\u01ed\u00f8\u01ff\u0254\ua74b\ua74d\u0275]",
					"[o\u24de\uff4f\u00f2\u00f3\u00f4\u1ed3\u1ed1\u1ed7\u1ed5\u00f5\u1e4d\u022d\u1e4f\u014d\u1e51\u1e53\u014f\u022f\u0231\u00f6\u022b\u1ecf\u0151\u01d2\u020d\u020f\u01a1\u1edd\u1edb\u1ee1\u1edf\u1ee3\u1ecd\u1ed9\u01eb\u01ed\u00f8\u01ff\u0254\ua74b\ua74d\u0275]" },
			{ "[u\u24e4\uff55\u00f9\u00fa\u00fb\u0169\u1e79\u016b\u1e7b\u016d\u00fc\u01dc\u01d8\u01d6\u01da\u1ee7\u016f\u0171\u01d4\u0215\u0217\u01b0\u1eeb\u1ee9\u1eef\u1eed\u1ef1\u1ee5\u1e73\u0173\u1e77\u1e75\u0289]",
					"[u\u24e4\uff55\u00f9\u00fa\u00fb\u0169\u1e79\u016b\u1e7b\u016d\u00fc\u01dc\u01d8\u01d6\u01da\u1ee7\u016f\u0171\u01d4\u0215\u0217\u01b0\u1eeb\u1ee9\u1eef\u1eed\u1ef1\u1ee5\u1e73\u0173\u1e77\u1e75\u0289]" } });

	/**
	 * Gathers the five reserved parameter names so a caller can check a key against them with
	 * contains.
	 */
	List<String> API_FILTERABLE = Arrays
			.asList(new String[] { PAGE_PARAM, SIZE_PARAM, SORT_PARAM, FILTER_PARAM, FIELDS_PARAM });

	<T> Page<T> findAllByParams(Map<String, Object> params, Class<T> type);

}
