/*
 * Holds a Spring AnnotationAttributes map that is set once in the constructor and returned
 * unchanged by the getter; no setter replaces it.
 */
package com.evtevel.arquitecture.model;

import org.springframework.core.annotation.AnnotationAttributes;

public class ParadigmaAnnotationAttributes {
	
	private AnnotationAttributes annotationAttributes;
	
	public ParadigmaAnnotationAttributes(AnnotationAttributes annotationAttributes) {
		this.annotationAttributes = annotationAttributes;
	}
	
	public AnnotationAttributes getAnnotationAttributes() {
		return annotationAttributes;
	}

}
