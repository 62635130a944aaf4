/*
 * Unit tests, without a Spring context, of how RestExceptionHandler turns exceptions into the msg
 * of a failure Result.
 */
package com.garneno.cloud.ba.prescriptionCenter.util;

import static org.assertj.core.api.Assertions.assertThat;

import com.garneno.cloud.ba.prescriptionCenter.exception.ErrorCode;

import org.junit.jupiter.api.Test;

/**
 * The "code@text" messages that the handler cuts down to their text.
 */
class RestExceptionHandlerTest {

    private final RestExceptionHandler handler = new RestExceptionHandler();

    @Test
    void runtimeMessagesAnswerTheTextAfterTheFirstAt() {
        assertThat(handler.handlerMyException(new RuntimeException("1001@name missing")).getMsg()).isEqualTo("name missing");
        // The text kept runs from the first @ to the next one, not to the end.
        assertThat(handler.handlerMyException(new RuntimeException("a@b@c")).getMsg()).isEqualTo("b");
        // Nothing after the @ leaves the message whole.
        assertThat(handler.handlerMyException(new RuntimeException("abc@")).getMsg()).isEqualTo("abc@");
        assertThat(handler.handlerMyException(new RuntimeException("plain")).getMsg()).isEqualTo("plain");
        // A checked Exception is not cut even with an @ in it; the tests cut only RuntimeException
        // messages.
        assertThat(handler.handlerMyException(new Exception("x@y")).getMsg()).isEqualTo("x@y");
    }

    @Test
    void resultExceptionAnswersFailureWithTheTextOfItsMessage() {
        assertThat(handler.handlerResultException(new ResultException(ErrorCode.PAYLOAD_TOO_LARGE)).isSuccess()).isFalse();
        // The msg is exactly the error code's own message.
        assertThat(handler.handlerResultException(new ResultException(ErrorCode.ARGS_VALIDATE_FAILED)).getMsg())
                .isEqualTo(ErrorCode.ARGS_VALIDATE_FAILED.getMessage());
    }
}
