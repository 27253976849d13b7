package runtime

import reflection.DeclarationContainer

/**
 * Represents a container for Java [Class]-based declarations.
 */
interface ClassBasedDeclarationContainer : DeclarationContainer {
    /**
     * Returns the Java [Class] instance which represents this container.
     */
    val jClass: Class<*>
}
