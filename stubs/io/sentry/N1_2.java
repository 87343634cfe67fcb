package io.sentry;

import io.sentry.protocol.t_2;

/** Stand-in for a span context; S is its origin. */
public final class N1_2 {
    public final t_2 traceId;
    public final P1_2 spanId;
    public final String operation;
    public String S;

    public N1_2(t_2 traceId, P1_2 spanId, String operation, P1_2 parentSpanId, Boolean sampled) {
        this.traceId = traceId;
        this.spanId = spanId;
        this.operation = operation;
    }
}
