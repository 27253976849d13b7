package runtime

/**
 * Reference to a [Class]-based declaration container, used when Kotlin reflection is not available.
 */
class PackageReference(override val jClass: Class<*>, private val moduleName: String) : ClassBasedDeclarationContainer {
    /**
     * Equality and hashCode use only jClass. moduleName is ignored, so references differing only
     * by module are equal.
     */
    override fun equals(other: Any?): Boolean {
        return other is PackageReference && jClass == other.jClass
    }

    override fun hashCode(): Int {
        return jClass.hashCode()
    }

    override fun toString(): String {
        return "$jClass (Kotlin reflection is not available)"
    }
}
