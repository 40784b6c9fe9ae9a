package obfuscated;

/**
 * Represents a handler with its arguments
 */
class ArgsHolder<Data> {
    final Handler2 handler;
    final Data[] args;

    /**
     * Varargs keeps the array it is given. If a caller passes an existing array, later changes to
     * that array show through args.
     */
    ArgsHolder(Handler2 handler, Data... args) {
        this.handler = handler;
        this.args = args;
    }
}
