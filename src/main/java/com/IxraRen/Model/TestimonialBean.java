package com.IxraRen.Model;

/**
 * Reply with the testimonials.
 */
public class TestimonialBean {
    public TestimonialDataBean data;

    public TestimonialDataBean getData() {
        return data;
    }
}
