/*
 * Builds one MongoDB query from a map of request parameters. Filter conditions become Criteria
 * joined with AND, and the total is counted on that filter alone. A field projection, sort, page
 * and size are then applied before fetching. The returned Page's total covers every matching
 * document, not just the fetched slice.
 */
package com.evtevel.arquitecture.repository;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageImpl;
import org.springframework.data.domain.PageRequest;
import org.springframework.data.domain.Sort;
import org.springframework.data.domain.Sort.Direction;
import org.springframework.data.mongodb.core.MongoOperations;
import org.springframework.data.mongodb.core.query.Criteria;
import org.springframework.data.mongodb.core.query.Query;

/**
 * Searches MongoDB documents by request parameters.
 */
public class AdvancedSearchRepositoryHelperImpl implements AdvancedSearchRepositoryHelper {

	/**
	 * The field is the shortest text before the first operator character and the rest is the
	 * value, so "a>b>c" parses as field a, operator >, value "b>c"; the value may be empty.
	 */
	private static final Pattern CONDITION = Pattern.compile("(.+?)([" + EQUALS_PARAM + NEGATION_PARAM
			+ GREATER_THAN_PARAM + LESS_THAN_PARAM + LIKE_PARAM + "])(.*)");

	@Autowired
	private MongoOperations mongoOperations;

	@Override
	public <T> Page<T> findAllByParams(Map<String, Object> params, Class<T> type) {
		Query query = new Query();
		if (params.get(FILTER_PARAM) != null) {
			List<Criteria> conditions = new ArrayList<>();
			for (String condition : params.get(FILTER_PARAM).toString().split(PARAM_SEPARATOR)) {
				Matcher matcher = CONDITION.matcher(condition);
				// A condition that doesn't fit the pattern is dropped silently, not rejected.
				if (matcher.matches()) {
					conditions.add(criteria(Criteria.where(matcher.group(1)), matcher.group(2), matcher.group(3)));
				}
			}
			if (!conditions.isEmpty()) {
				query.addCriteria(new Criteria().andOperator(conditions));
			}
		}
		// The count runs before projection and paging are added, so the total is not limited to
		// one page.
		long total = mongoOperations.count(query, type);
		if (params.get(FIELDS_PARAM) != null) {
			query.fields().include(params.get(FIELDS_PARAM).toString().split(PARAM_SEPARATOR));
		}
		// Page is zero-based; a non-numeric page or size makes parseInt throw
		// NumberFormatException.
		PageRequest pageable = PageRequest.of(Integer.parseInt(params.getOrDefault(PAGE_PARAM, PAGE_DEFAULT).toString()),
				Integer.parseInt(params.getOrDefault(SIZE_PARAM, SIZE_DEFAULT).toString()), sort(params.get(SORT_PARAM)));
		return new PageImpl<>(mongoOperations.find(query.with(pageable), type), pageable, total);
	}

	private static Criteria criteria(Criteria field, String operator, String text) {
		// Text such as "26" or "-3.5" is compared as a Double; anything else, "1e5" included, is
		// compared as a string.
		Object value = text.matches("-?\\d+(\\.\\d+)?") ? Double.valueOf(text) : text;
		switch (operator) {
		case NEGATION_PARAM:
			return field.ne(value);
		case GREATER_THAN_PARAM:
			return field.gt(value);
		case LESS_THAN_PARAM:
			return field.lt(value);
		case LIKE_PARAM:
			// The like pattern is the lower-cased text with each replacements pair applied in
			// order as a regex substitution, then matched case-insensitively.
			String regex = text.toLowerCase();
			for (String[] pair : replacements) {
				regex = regex.replaceAll(pair[0], pair[1]);
			}
			return field.regex(regex, "i");
		default:
			return field.is(value);
		}
	}

	/**
	 * "a,b,desc": a trailing asc or desc sets the direction.
	 */
	private static Sort sort(Object param) {
		if (param == null) {
			return Sort.unsorted();
		}
		String[] properties = param.toString().split(PARAM_SEPARATOR);
		// For "age,desc" the last token parses as DESC and is cut off, leaving ["age"]; for "a,b"
		// no direction parses, so both sort ascending.
		Optional<Direction> direction = Direction.fromOptionalString(properties[properties.length - 1]);
		return Sort.by(direction.orElse(Direction.ASC),
				direction.isPresent() ? Arrays.copyOf(properties, properties.length - 1) : properties);
	}

}
