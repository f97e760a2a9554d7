// Short name used by the app for Lottie's TrimPathContent: a = hidden, d/e/f = start, end and offset, whose l() is the current value.
package com.airbnb.lottie.animation.content;

import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;

public final class u {
    public final boolean a;
    public final Value d, e, f;

    public u(TrimPathContent content) {
        a = content.isHidden();
        d = new Value(content.getStart());
        e = new Value(content.getEnd());
        f = new Value(content.getOffset());
    }

    public static final class Value {
        private final BaseKeyframeAnimation<?, Float> animation;

        Value(BaseKeyframeAnimation<?, Float> animation) {
            this.animation = animation;
        }

        public float l() {
            return animation.getValue();
        }
    }
}
