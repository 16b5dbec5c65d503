package app.editor.toolpanels

import app.gl.program.RenderProgram

// 惰性初始化的组件
internal val renderProgram = lazy { RenderProgram() }
